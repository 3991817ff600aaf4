/*
 * Fetches the language type list through the repository's service and logs each response as JSON.
 * It hands only the response's data to finishedIndex on the main dispatcher, both when the call
 * succeeds and when it throws.
 */
package android.talk.ai.at.ui.settings

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.beans.request.AiTalkLanguageRequest
import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private  suspend fun getLanguageTypeListRequest(
    aiTalkLanguageRequest: AiTalkLanguageRequest,
    finishedIndex: (Any?) -> Unit
) {
    AiTalkRepository.retrofit
    var response = try {
        AiTalkRepository.retrofitServices.getLanguageTypeList(aiTalkLanguageRequest).apply {
            Log.d("logApiResponse", "response: ${Gson().toJson(this)}")
        }
    } catch (e: Exception) {
        Log.d("logApiResponse", "response-error: ${e.message}")
        // Failed requests are reported as a response with code -1000 and the error message
        GeniusResponse<Any?>(-1000, e.message)
    }
    // Switching to Dispatchers.Main means the callback runs on the main thread, so callers may
    // update UI from it.
    withContext(Dispatchers.Main) {
        finishedIndex.invoke(response.data)
    }
}
