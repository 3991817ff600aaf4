/*
 * Performs the delete-account call and always ends by handing a GeniusResponse to
 * showDeleteAccountResult on the main thread. That response is the service result when the call
 * returns, or a locally built error response when it throws.
 */
package android.talk.ai.at.ui.about

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.beans.request.AiTalkUserRequest
import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AboutAITalkActivityAiTalk.requestDeleteAccount(request: AiTalkUserRequest) {
    AiTalkRepository.retrofit
    val response = try {
        val retrofitServices = AiTalkRepository.retrofitServices
        retrofitServices.deleteAccount(request).also {
            Log.d("logApiResponse", "response: ${Gson().toJson(it)}")
        }
    } catch (e: Exception) {
        Log.d("logApiResponse", "response-error: ${e.message}")
        // Any exception becomes this response, so the UI step is still reached; e.message may be
        // null.
        GeniusResponse(
            errorCode = -1000,
            errMessage = e.message,
        )
    }
    withContext(Dispatchers.Main) {
        showDeleteAccountResult(response)
    }
}
