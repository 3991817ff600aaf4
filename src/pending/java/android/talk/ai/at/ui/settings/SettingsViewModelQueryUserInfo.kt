/*
 * Loads the current user's info from the service using the id held in AiTalkAppInfo, and logs the
 * raw response. It then switches to the main dispatcher and stores the returned data back into
 * AiTalkAppInfo when present. Nothing is returned, so callers see the result only through that
 * stored user info.
 */
package android.talk.ai.at.ui.settings

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusActivateManager
import android.talk.ai.data.network.beans.AiTalkUserInfo
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.beans.request.AiTalkUserRequest
import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun queryUserInfoRequest() {
    AiTalkRepository.retrofit
    var response = try {
        // The request is built from the user id as it stands in AiTalkAppInfo at call time.
        AiTalkRepository.retrofitServices.getUserInfo(AiTalkUserRequest(AiTalkAppInfo.getAITalkUserId())).apply {
            Log.d("logApiResponse", "response: ${Gson().toJson(this)}")
        }
    } catch (e: Exception) {
        Log.d("logApiResponse", "response-error: ${e.message}")
        // Failed requests are reported as a response with code -1000 and the error message
        GeniusResponse<AiTalkUserInfo>(-1000, e.message)
    }
    withContext(Dispatchers.Main) {
        Log.i(GeniusActivateManager.TAG, "userInfo result:" + Gson().toJson(response))
        // Success is judged only by non-null data, and the response code is never checked. When
        // data is null, the previously stored user info is left untouched.
        if (response.data != null) {
            Log.d(GeniusActivateManager.TAG, "userInfo:" + Gson().toJson(response.data))
            Log.d(GeniusActivateManager.TAG, "get user success")
            // The local response is not reassigned after the null check, so this read returns the
            // value that was checked.
            AiTalkAppInfo.setAITalkUserInfo(response.data!!)
        } else {
            Log.d(GeniusActivateManager.TAG, "get user failed")
        }
    }
}
