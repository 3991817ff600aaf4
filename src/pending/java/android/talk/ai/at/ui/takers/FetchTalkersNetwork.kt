/*
 * Fetches the talker list from the remote service and passes the result to saveTalkersResponse on
 * the main thread. If the call throws, a response with code -1000 and the exception message is
 * passed on instead.
 */
package android.talk.ai.at.ui.takers

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.beans.scenes.response.AiTalkers
import android.util.Log

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TalkersViewModel.fetchTalkersNetwork() {
    // The value returned here is discarded; only the services lookup below is used.
    AiTalkRepository.getRetrofit()
    val genius =  try {
        val rdr = AiTalkRepository.getRetrofitServices().getChatTalkers()
        Log.d("logApiResponse", "response: " + Gson().toJson(rdr).toString())
        rdr
    }catch (e: Exception){
        Log.d("logApiResponse", "response-error: " + e.message)
        GeniusResponse<ArrayList<AiTalkers>>(code = -1000, msg = e.message)
    }

    withContext(Dispatchers.Main) {
        saveTalkersResponse(genius)
    }
}
