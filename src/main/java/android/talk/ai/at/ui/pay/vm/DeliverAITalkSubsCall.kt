/*
 * Uses the separate pay Retrofit service and its own response type, imported as PayResponse, while
 * the token error codes are taken from the other GeniusResponse's ErrorCodes. A request failure is
 * logged and replaced with a PayResponse carrying -1000 and the exception message. Success or
 * failure only changes which line is logged under viewModel.tag; the posted value is response.data
 * either way.
 */
package android.talk.ai.at.ui.pay.vm

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.beans.SubDeliver
import android.talk.ai.data.network.beans.scenes.request.DeliverSubsRequest
import android.talk.ai.data.network.response.GeniusResponse
import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.talk.ai.data.network.beans.GeniusResponse as PayResponse

/**
 * Delivers subscription data and posts the response data to subDeliverResult.
 */
class DeliverAITalkSubsCall(
    private val encodeData: String?, var viewModel: AiTalkSubViewModel
) {
    /**
     * Must be called from a coroutine; the subDeliver request runs on the caller's dispatcher.
     */
    suspend fun run(){
        AiTalkRepository.getRetrofit()
        var response: PayResponse<SubDeliver>
        try {
            // The timestamp is taken when the request is built, and a null encodeData is sent as
            // an empty string.
            response = AiTalkRepository.retrofitPay.subDeliver(
                DeliverSubsRequest(
                    aiartTimestamp = System.currentTimeMillis(), aiartDomainId = "18", aiartBd = encodeData ?: "",
                    aiartPayWay = 2, cosaiRid = "8005",
                )
            )
                .also {
                    Log.d("logApiResponse", "response: " + Gson().toJson(it))
                    // A token error triggers logout here, yet the response still flows on to
                    // subDeliverResult below.
                    if (it.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code
                        || it.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                    ) {
                        GeniusUserManager.logoutAndGoHome()
                    }
                }
        } catch (ex: Exception) {
            Log.e("logApiResponse", "response-error: " + ex.message, ex)
            Log.d("logApiResponse", "response-error: " + ex.message)
            // Code -1000 separates a local exception from any server error code.
            response = PayResponse<SubDeliver>(-1000, ex.message)
        }
        withContext(Dispatchers.Main){
            if (response?.isSuccess() == true) {
                Log.d(viewModel.tag, "deliverAITalkSubs success ")
            }else{
                Log.d(viewModel.tag, "deliverAITalkSubs failed $response")
            }
            // subDeliverResult receives the response data on success and on failure alike.
            viewModel.subDeliverResult.postValue(response?.data)
        }
    }
}
