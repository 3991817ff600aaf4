/*
 * Fetches the session's task status and passes the response data to finishedIndex on the main
 * thread. An exception from the call is logged and turned into a GeniusResponse with code -1000
 * and its message, so the callback still receives whatever data that response holds.
 */
package android.talk.ai.chat.chatting

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.stream.active.request.StreamSessionComplete
import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun requestSessionTasksStatus(
    streamSessionComplete: StreamSessionComplete,
    finishedIndex: (Any?) -> Unit
) {
    AiTalkRepository.retrofit
    val geniusResponse = try {
        val loginInfoService = AiTalkRepository.retrofitServices
        val response = loginInfoService.streamChatTasksStatus(streamSessionComplete)
        Log.d("logApiResponse", "response: ".plus(Gson().toJson(response)))
        response
    } catch (e: Exception) {
        Log.d("logApiResponse", "response-error: ".plus(e.message))
        GeniusResponse(-1000, e.message)
    }
    // The callback runs on Main, so it may update UI state.
    withContext(Dispatchers.Main) {
        finishedIndex(geniusResponse.data)
    }
}
