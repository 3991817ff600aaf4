/*
 * Asks the backend to create an in-app order for one product on the chosen payment platform, then
 * hands the outcome to handleCreateInAppOrderResult with viewModel on the main thread. Any
 * exception is turned into a local response with errorCode -1000 and the exception message, so the
 * handler receives a response on both the success and the failure path.
 */
package android.talk.ai.at.ui.pay.vm

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.request.InAppOrderRequest
import android.talk.ai.data.network.response.GeniusResponse
import android.talk.ai.data.network.response.InAppOrderResponse
import android.util.Log
import com.example.pay.standardpay.PaymentPlatform
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateInAppOrderCall(
    private val paymentPlatform: PaymentPlatform,
    private val productId: String,
    private val viewModel: AiTalkSubViewModel
) {
     /**
      * The request runs on whatever dispatcher the calling coroutine uses; only the result
      * handling switches to Main.
      */
     suspend fun run(){
        AiTalkRepository.getRetrofit()
        var response: GeniusResponse<InAppOrderResponse>
        try {
           response = AiTalkRepository.getRetrofitServices().createInAppOrder(
                InAppOrderRequest(
                    busType= 7,
                    payWay = paymentPlatform.code,
                    productId = productId,
                    userId = AiTalkAppInfo.getAITalkUserId() ?: ""
                )
            ).also {
                Log.d("logApiResponse", "response: "+ Gson().toJson(it))
                // An incorrect or expired token logs the user out and goes home, but the response
                // is still assigned and passed to the handler below.
                if (it.errorCode==GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code
                    ||it.errorCode==GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                    GeniusUserManager.logoutAndGoHome()
                }
            }
        }catch (ex: Exception){
            Log.e("logApiResponse", "response-error: "+ex.message, ex)
            Log.d("logApiResponse", "response-error: "+ex.message)
            response = GeniusResponse<InAppOrderResponse>(errorCode = -1000, errMessage = ex.message)
        }

        // The handler runs on Main, so it may touch UI-bound state directly.
        withContext(Dispatchers.Main){
            handleCreateInAppOrderResult(response,viewModel)
        }
    }
}
