/*
 * Sends a session-shutdown request and logs the JSON reply, or logs the error. It then schedules
 * the supplied finish callback to run half a second later in the view model's scope.
 */
package android.talk.ai.chat

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.stream.active.request.StreamSessionShutDown
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun TalkStreamViewModel.requestSessionShutdownUseRequest(
    request: StreamSessionShutDown,
    finish: () -> Unit
) {
    val repository = AiTalkRepository
    // the client is read before the request; its value is not used
    repository.retrofit
    val resp = try {
        val retrofitServices = repository.retrofitServices
        val resp = retrofitServices.streamChatShutdown(request)
        Log.d("logApiResponse", "response: ${Gson().toJson(resp)}")
        resp
    } catch (e: Exception) {
        Log.d("logApiResponse", "response-error: ${e.message}")
        // Failures are mapped to a fallback response rather than rethrown, so finish is still
        // scheduled after a failed call.
        GeniusResponse(-1000, e.message)
    }
    withContext(Dispatchers.Main) {
        // launch returns at once, so this function does not wait out the delay, and the pending
        // finish is cancelled if the view model's scope is cleared.
        viewModelScope.launch {
            delay(500)
            finish()
        }
    }
}
