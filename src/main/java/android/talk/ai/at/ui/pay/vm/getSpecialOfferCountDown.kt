/*
 * Requests the special-offer countdown for the current user on the IO dispatcher and reduces it to
 * a single Long posted to specialOfferCountDown. The call, its debug log and the token check share
 * one try, so a network failure or a throw from any of them yields a -1000 response instead of
 * ending the coroutine. Only a response whose isSuccess is true contributes its countDown; for
 * example, a successful response with countDown 120 posts 120L.
 */
package android.talk.ai.at.ui.pay.vm

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.request.AiTalkUserRequest
import android.talk.ai.data.network.response.AiTalkUserSpecialOfferCountDownResponse
import android.talk.ai.data.network.response.GeniusResponse
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun AiTalkSubViewModel.getSpecialOfferCountDown() {
    viewModelScope.launch(Dispatchers.IO) {
        AiTalkRepository.retrofit
        val response = try {
            AiTalkRepository.retrofitServices.getSpecialOfferCountDown(
                AiTalkUserRequest(AiTalkAppInfo.getAITalkUserId())
            ).also {
                Log.d("logApiResponse", "response: ${Gson().toJson(it)}")

                // Token errors log out, but the response still flows on to specialOfferCountDown.
                if (it.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code ||
                    it.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                ) {
                    GeniusUserManager.logoutAndGoHome()
                }

            }
        } catch (e: Exception) {
            Log.e("logApiResponse", "response-error: ${e.message}", e)
            Log.d("logApiResponse", "response-error: ${e.message}")


            GeniusResponse(
                -1000,
                e.message
            )
        }
        withContext(Dispatchers.Main) {
            // Failure, null data and a null countDown all post 0L, so observers cannot tell them
            // from a real zero countdown.
            specialOfferCountDown.postValue(if(response.isSuccess()) (response.data as AiTalkUserSpecialOfferCountDownResponse?
            )?.countDown ?:0L else 0L)
        }
    }
}
