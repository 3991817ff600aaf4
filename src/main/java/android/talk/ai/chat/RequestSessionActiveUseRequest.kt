/*
 * Sends a stream-active request through the repository's service and logs the reply as JSON, or
 * logs the error. It then saves the session code to shared preferences on the main thread.
 */
package android.talk.ai.chat

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.stream.active.request.StreamActive
import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TalkStreamViewModel.requestSessionActiveUseRequest(
    request: StreamActive,
    sessionCode: String
) {
    val repository = AiTalkRepository
    // the client is read before the request; its value is not used
    repository.retrofit

    val reply = try {
        val retrofitServices = repository.retrofitServices
        val resp = retrofitServices.streamChatActive(request)
        Log.d("logApiResponse", "response: ${Gson().toJson(resp)}")
        resp
    } catch (e: Exception) {
        Log.d("logApiResponse", "response-error: ${e.message}")
        // Any exception becomes a fallback response built from -1000 and the exception message, so
        // nothing propagates to the caller.
        GeniusResponse(-1000, e.message)
    }
    // This runs whether the call succeeded or threw, so the last-active session code is saved even
    // after a failed request.
    withContext(Dispatchers.Main) {
        repository.useSharePrefs()
            .putString(
                "SP_KEY_LAST_ACTIVE_SESSION_CODE",
                sessionCode,
            )
    }
}
