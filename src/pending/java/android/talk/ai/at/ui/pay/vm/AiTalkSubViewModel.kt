package android.talk.ai.at.ui.pay.vm

import android.talk.ai.base.utils.JsonUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.request.AiTalkUserRequest
import android.talk.ai.data.network.request.RestoreSubsRequest
import android.talk.ai.data.network.request.VerifyInAppOrderRequest
import android.talk.ai.data.network.response.GeniusResponse
import android.util.Log
import com.example.pay.standardpay.PaymentHelper
import com.example.pay.standardpay.PaymentPlatform
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each request below turns any thrown exception into a GeniusResponse with code -1000 and the
 * exception message, so the main-thread delivery step runs whether or not the call succeeded.
 */
class AiTalkSubViewModel {
    suspend fun queryAITalkUserInfo() {
        // touch the shared Retrofit instance before the request
        AiTalkRepository.retrofit
        val data = try {
            val response = AiTalkRepository.retrofitServices.getUserInfo(
                AiTalkUserRequest(
                    AiTalkAppInfo.getAITalkUserId()
                )
            )
            Log.d("logApiResponse", "response: ${Gson().toJson(response)}")
            // A rejected or expired token logs the user out, but the response is still passed on
            // below.
            if (response.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code ||
                response.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
            ) {
                //退出登录
                GeniusUserManager.logoutAndGoHome()
            }
            response
        } catch (ex: Exception) {
            Log.e("logApiResponse", "response-error: ${ex.message}", ex)
            Log.d("logApiResponse", "response-error: ${ex.message}")
            GeniusResponse(
                -1000, ex.message
            )
        }
        // The result is handed over on the main dispatcher only after the request has finished or
        // failed.
        withContext(Dispatchers.Main) {
            queryAITalkUserInfoResult(data, this@AiTalkSubViewModel)
        }
    }

    suspend fun restoreAITalkOrder(encodeData: String) {
        // touch the shared Retrofit instance before the request
        AiTalkRepository.retrofit
        val data = try {
            val response = AiTalkRepository.retrofitPay.subRestore(
                RestoreSubsRequest(
                    System.currentTimeMillis(),
                    "18",
                    encodeData,
                    2,
                    "8005"
                )
            )
            Log.d("logApiResponse", "response: ${Gson().toJson(response)}")
            if (response.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code ||
                response.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
            ) {
                //退出登录
                GeniusUserManager.logoutAndGoHome()
            }
            response
        } catch (ex: Exception) {
            Log.e("logApiResponse", "response-error: ${ex.message}", ex)
            Log.d("logApiResponse", "response-error: ${ex.message}")
            GeniusResponse(
                -1000, ex.message
            )
        }
        withContext(Dispatchers.Main) {
            Log.d(tag, "end restore :" + JsonUtils.toJson(data.data))
            //更新vip信息
            userInfo.postValue(data.data)
        }
    }

    suspend fun verifyInAppOrder(
        developerPayload: String, paymentPlatform: PaymentPlatform, orderPayload: Any?
    ) {
        // touch the shared Retrofit instance before the request
        AiTalkRepository.retrofit
        val data = try {
            val response = AiTalkRepository.retrofitServices.verifyInAppOrder(
                VerifyInAppOrderRequest(
                    developerPayload,
                    paymentPlatform.code,
                    PaymentHelper.getPaymentPlatformApi(paymentPlatform)?.toPayloadString(orderPayload) ?: "",
                    AiTalkAppInfo.getAITalkUserId()
                )
            )
            Log.d("logApiResponse", "response: ${Gson().toJson(response)}")
            if (response.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code ||
                response.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
            ) {
                //退出登录
                GeniusUserManager.logoutAndGoHome()
            }
            response
        } catch (ex: Exception) {
            Log.e("logApiResponse", "response-error: ${ex.message}", ex)
            Log.d("logApiResponse", "response-error: ${ex.message}")
            // The explicit type argument keeps the fallback the same type as the verify response.
            GeniusResponse<Boolean?>(
                -1000, ex.message
            )
        }
        withContext(Dispatchers.Main) {
            Log.i(
                tag,
                "verifyInAppOrder: " + data
            )
            // Observers get only the success flag; the error code and message appear only in the
            // log above.
            verifyResult.postValue(data.isSuccess)
        }
    }
}
