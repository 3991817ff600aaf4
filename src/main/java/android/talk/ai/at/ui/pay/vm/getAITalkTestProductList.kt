/*
 * Loads the subscription product list for the current user on the IO dispatcher and posts its data
 * to specialOffer. A token error code logs the user out but still posts the response. A thrown
 * exception becomes a local response with code -1000 and the exception message.
 * getInAppProductList writes the same specialOffer field, so whichever request finishes last
 * decides what observers see.
 */
package android.talk.ai.at.ui.pay.vm

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.beans.request.AiTalkUserRequest
import android.talk.ai.data.network.response.GeniusResponse
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.talk.ai.data.network.beans.GeniusResponse as PayResponse

fun AiTalkSubViewModel.getAITalkTestProductList() {
    viewModelScope.launch(Dispatchers.IO) {
        AiTalkRepository.retrofit
        val response = try {
            AiTalkRepository.retrofitServices.getSubProductList(
                AiTalkUserRequest(AiTalkAppInfo.getAITalkUserId())
            ).also {

                Log.d("logApiResponse", "response: ${Gson().toJson(it)}")
                // Either token code triggers logout; any other error code passes through
                // unchanged.
                if (it.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code ||
                    it.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                ) {
                    GeniusUserManager.logoutAndGoHome()
                }
            }
        } catch (e: Exception) {
            Log.e("logApiResponse", "response-error: ${e.message}", e)
            Log.d("logApiResponse", "response-error: ${e.message}")

            PayResponse(
                -1000,
                e.message
            )
        }
        withContext(Dispatchers.Main) {
            specialOffer.postValue(response.data)
        }
    }
}
