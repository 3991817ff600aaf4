package android.talk.ai.chat.flowing.words

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.beans.scenes.request.AiTalkWordRequest
import android.talk.ai.data.network.beans.scenes.response.AiTalkWords
import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**********
 *
 * - 请求场景例句
 *
 **********/

internal suspend fun FlowingWordsViewModel.requestScenesWords(scenesCode: String){
    val response: GeniusResponse<ArrayList<AiTalkWords>> = withContext(Dispatchers.IO){
        AiTalkRepository.getRetrofit()
        // Any exception becomes a response with code -1000 and the error message, so a result is
        // always applied.
        return@withContext try{
            val call = AiTalkRepository.getRetrofitServices().getTalkWords(
                AiTalkWordRequest(
                    dialogueId = scenesCode,
                )
            )
            Log.d("logApiResponse","response: "+ Gson().toJson(call))
            call
        } catch (e: Exception) {
            Log.d("logApiResponse","response-error: "+ e.message)
            GeniusResponse(-1000,e.message)
        }
    }

    // Back on Main because applyScenesWords writes LiveData values.
    withContext(Dispatchers.Main){
        applyScenesWords(response,scenesCode)
    }
}
