/*
 * Reports a finished purchase to the backend so the order can be delivered, then posts the outcome
 * to viewModel.paymentResult. Success posts Result.success(true). Any other response posts a
 * failure whose message is only the error code, including -1000 when an exception was caught. An
 * incorrect or expired token also logs the user out before the result is posted.
 */
package android.talk.ai.at.ui.pay.vm

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.request.DeliverInAppOrderRequest
import android.talk.ai.data.network.response.GeniusResponse
import android.util.Log
import com.example.pay.standardpay.PaymentHelper
import com.example.pay.standardpay.PaymentPlatform
import com.google.gson.Gson
import kotlin.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeliverInAppOrderCall(
    private val developerPayload: String?, private val paymentPlatform: PaymentPlatform,
    private val orderPayload: Any?, var viewModel: AiTalkSubViewModel
) {

    suspend fun run(){
        AiTalkRepository.getRetrofit()
        // Declared with a star projection so that both the service's response and the local
        // GeniusResponse<Any?> built in the catch block can be assigned.
        var response: GeniusResponse<*>
        try {
            // tradeNO comes from the platform API encoding orderPayload; if no API exists for the
            // platform or encoding yields null, an empty string is sent.
            response = AiTalkRepository.getRetrofitServices().deliverInAppOrder(
                DeliverInAppOrderRequest(developerPayload=developerPayload ?: "",
                    payWay = paymentPlatform.code,
                    tradeNO = PaymentHelper.getPaymentPlatformApi(paymentPlatform)?.encodeOrderPayload(orderPayload)?: "",
                    userId = AiTalkAppInfo.getAITalkUserId() ?: "")
            )
                .also {
                    Log.d("logApiResponse", "response: " + Gson().toJson(it))
                    if (it.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code
                        || it.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                        GeniusUserManager.logoutAndGoHome()
                    }
                }
        } catch (ex: Exception) {
            Log.e("logApiResponse", "response-error: " + ex.message, ex)
            Log.d("logApiResponse", "response-error: " + ex.message)
            // An exception here becomes a failure Result with the message "-1000".
            response = GeniusResponse<Any?>(-1000, ex.message)
        }
        withContext(Dispatchers.Main){
            if (response?.isSuccess() == true) {
                viewModel.paymentResult.postValue(Result.success(true))
            }else{
                // The server's error message is dropped; observers can only read the numeric code
                // from the Throwable message.
                viewModel.paymentResult.postValue(
                    Result.failure(Throwable("${response?.errorCode}")))
            }
        }
    }
}
