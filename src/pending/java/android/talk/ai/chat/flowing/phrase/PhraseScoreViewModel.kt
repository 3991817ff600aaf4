/*
 * Gives PhraseScoreViewModel two ways to fill listLive with phrases for a scene code.
 * loadScenesPhraseCache parses a JSON string stored in the DataStore. requestScenesPhrase asks the
 * server, sets indexLive and writes any returned list back under the same DataStore key. Both run
 * in viewModelScope, so they stop when the view model is cleared.
 */
package android.talk.ai.chat.flowing.phrase

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.beans.scenes.request.AiTalkPhraseRequest
import android.talk.ai.data.network.beans.scenes.response.AiTalkPhrase
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

fun PhraseScoreViewModel.loadScenesPhraseCache(scenesCode: String) {
    viewModelScope.launch {
        val ds = AiTalkRepository.useDataStore().getValue(
            "phrase_${scenesCode}_DS_KEY_SCENES_PHRASE", ""
        )
        // first() takes only the currently stored value and stops collecting, so later DataStore
        // writes do not update listLive from here.
        val data = ds.first()
        val dataType = AiTalkPhraseListType().type
        // Unparsable or missing cache falls back to an empty list
        val list: ArrayList<AiTalkPhrase> = try {
            Gson().fromJson(data, dataType)
        } catch (exception: Exception) {
            ArrayList()
        }
        listLive.value = list
    }
}

fun PhraseScoreViewModel.requestScenesPhrase(scenesCode: String) {
    viewModelScope.launch(Dispatchers.IO) {
        AiTalkRepository.getRetrofit()
        val response: GeniusResponse<ArrayList<AiTalkPhrase>> = try {
            val response = AiTalkRepository.getRetrofitServices().getTalkPhrase(
                AiTalkPhraseRequest(scenesCode)
            )
            Log.d("logApiResponse", "response: ${Gson().toJson(response)}")
            response
        } catch (exception: Exception) {
            Log.d("logApiResponse", "response-error: ${exception.message}")
            // A failed call becomes a local response with code -1000 and the exception message, so
            // the code below still runs on the main thread.
            GeniusResponse<ArrayList<AiTalkPhrase>>(-1000, exception.message)
        }
        withContext(Dispatchers.Main) {
            if (response.data != null) listLive.value = response.data
            // Index -1 marks an empty or absent list; otherwise index 0 selects the first phrase,
            // even after a failure if an earlier list remains.
            indexLive.value = if ((listLive.value as? List<*>).isNullOrEmpty()) -1 else 0
            // When the response holds data, writes the same key loadScenesPhraseCache reads, so the
            // next cache load shows what this response held.
            if (response.data != null) viewModelScope.launch {
                AiTalkRepository.useDataStore().putValue(
                    "phrase_${scenesCode}_DS_KEY_SCENES_PHRASE",
                    Gson().toJson(response.data)
                )
            }
        }
    }
}
