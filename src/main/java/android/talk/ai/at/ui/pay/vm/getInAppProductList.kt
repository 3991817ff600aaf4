/*
 * Fetches the in-app product list for the current user off the main thread and publishes its data
 * through specialOffer, the same field the subscription list uses. The request, its logging and
 * the token check all run inside the try. A logout triggered by an error code therefore still lets
 * the response reach the post step.
 */
package android.talk.ai.at.ui.pay.vm

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.request.AiTalkUserRequest
import android.talk.ai.data.network.response.GeniusResponse
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun AiTalkSubViewModel.getInAppProductList() {
    viewModelScope.launch(Dispatchers.IO) {
        AiTalkRepository.retrofit
        val response = try {
            AiTalkRepository.retrofitServices.getInAppProductList(
                AiTalkUserRequest(AiTalkAppInfo.getAITalkUserId())
            )
                .also {
                    Log.d("logApiResponse", "response: ${Gson().toJson(it)}")

                    if (it.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code ||
                        it.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                    ) {
                        GeniusUserManager.logoutAndGoHome()
                    }

                }
        } catch (e: Exception) {
            Log.e("logApiResponse", "response-error: ${e.message}", e)
            Log.d("logApiResponse", "response-error: ${e.message}")


            // Errors thrown by the call, including any thrown by the logout inside also, land
            // here; -1000 marks a local failure and carries the exception message.
            GeniusResponse(
                -1000,
                e.message
            )
        }
        withContext(Dispatchers.Main) {
            specialOffer.postValue(response.data)
        }
    }
}
