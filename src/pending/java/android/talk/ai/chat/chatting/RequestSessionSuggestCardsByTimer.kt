/*
 * Requests session suggestion cards from the backend and publishes the result to the view model's
 * scoreLevel on the main thread, but only when it has a celebrity or a scene. A failed request is
 * logged and becomes a GeniusResponse with code -1000 and the exception message, so the update
 * step still runs.
 */
package android.talk.ai.chat.chatting

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.stream.active.request.StreamSessionSuggest
import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun TalkViewModel.requestSessionSuggestCardsByTimer(
    streamSessionSuggest: StreamSessionSuggest
) {
    AiTalkRepository.retrofit
    val geniusResponse = try {
        val loginInfoService = AiTalkRepository.retrofitServices
        val response = loginInfoService.streamChatSuggestion(streamSessionSuggest)
        Log.d("logApiResponse", "response: ".plus(Gson().toJson(response)))
        response
    } catch (e: Exception) {
        Log.d("logApiResponse", "response-error: ".plus(e.message))
        GeniusResponse(-1000, e.message)
    }
    // scoreLevel is written only inside this Main block, keeping the write on the UI thread.
    withContext(Dispatchers.Main) {
        val dataObject = geniusResponse.data
        // If the data is null or has neither a celebrity nor a scene, scoreLevel keeps its old
        // value.
        if (null != dataObject?.celebrity) {
            scoreLevel.value = geniusResponse.data
        } else if (null != geniusResponse.data?.scene) {
            scoreLevel.value = geniusResponse.data
        }
    }
}
