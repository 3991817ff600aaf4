/*
 * Runs the subscription and in-app purchase requests for a screen and publishes their outcomes
 * through the MutableLiveData fields that observers watch. Each public method launches a coroutine
 * on the IO dispatcher and calls a backend service through AiTalkRepository. Most of them then
 * switch to the main dispatcher and post the result. Subscription order creation, restore and
 * delivery first build a parameter string, encrypt it with a public key and Base64-encode it, then
 * send it as one field. handleCreateInAppOrderResult turns a create-order response into a Result
 * on inAppOrderResult, and toOrderInfo copies an order response into an OrderInfo.
 */
package android.talk.ai.at.ui.pay.vm

import android.app.Activity
import android.talk.ai.base.activity.BaseViewModel
import android.talk.ai.base.utils.CryptoUtils
import android.talk.ai.base.utils.JsonUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.beans.SubCreateOrder
import android.talk.ai.data.network.beans.SubDeliver
import android.talk.ai.data.network.beans.SubRestore
import android.talk.ai.data.network.beans.scenes.request.RestoreSubsRequest
import android.talk.ai.data.network.beans.scenes.request.SubsRequest
import android.talk.ai.data.network.beans.scenes.response.AiTalkProduct
import android.talk.ai.data.network.oceanengine.AiTalkEventType
import android.talk.ai.data.network.oceanengine.OceanEngineUtils
import android.talk.ai.data.network.request.AiTalkUserRequest
import android.talk.ai.data.network.request.VerifyInAppOrderRequest
import android.talk.ai.data.network.response.AiTalkUserInfo
import android.talk.ai.data.network.response.GeniusResponse
import android.talk.ai.data.network.response.InAppOrderResponse
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.pay.standardpay.PaymentHelper
import com.example.pay.standardpay.PaymentPlatform
import com.google.gson.Gson
import logging.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payment.OrderInfo
import android.talk.ai.data.network.beans.GeniusResponse as PayResponse

/**
 * Every request method here follows one pattern: call the pay API on the IO dispatcher, log the
 * response, log out on token errors, then publish only `data` to its LiveData. A thrown exception
 * becomes errorCode -1000 with null data, so observers get null for both failures and empty
 * replies.
 *
 * Each request below turns any thrown exception into a GeniusResponse with code -1000 and the
 * exception message, so the main-thread delivery step runs whether or not the call succeeded.
 * The bodies of some requests stand beside this class: the product lists and the countdown
 * (getAITalkTestProductList.kt, getInAppProductList.kt, getSpecialOfferCountDown.kt), the user
 * info result (queryAITalkUserInfo.kt) and the in-app order, payment and delivery steps
 * (CreateInAppOrderCall, DoPaymentCall, DeliverInAppOrderCall, DeliverAITalkSubsCall).
 */
class AiTalkSubViewModel : BaseViewModel() {
    /**
     * Internal rather than private so that the top-level handleCreateInAppOrderResult can log
     * under the same tag.
     */
    internal val tag = "tagPaySubViewModel"

    companion object {
        /**
         * Arguments are passed by position, so their order must follow OrderInfo's constructor:
         * developerPayload, orderId, payWay, requestBody, userId.
         */
        internal fun toOrderInfo(inAppOrderResponse: InAppOrderResponse): OrderInfo {
            return OrderInfo(
                inAppOrderResponse.developerPayload,
                inAppOrderResponse.orderId,
                inAppOrderResponse.payWay,
                inAppOrderResponse.requestBody,
                inAppOrderResponse.userId
            )
        }
    }

    var userInfo = MutableLiveData<AiTalkUserInfo?>()
    var specialOffer = MutableLiveData<List<AiTalkProduct>?>()  //商品列表
    val specialOfferCountDown = MutableLiveData<Long>()  //特价倒计时 (ms)
    /**
     * Holds the created order's data with its productId set to the id that was requested, or null
     * when the reply carried no data.
     */
    var createOrder = MutableLiveData<SubCreateOrder?>()
    /**
     * Null when the restore call threw or the reply had no data, so observers cannot tell these
     * two cases apart.
     */
    val restoreResult = MutableLiveData<SubRestore?>()
    /**
     * On failure the Throwable's message is the response's errorCode as text, not the server's
     * message.
     */
    var inAppOrderResult = MutableLiveData<Result<InAppOrderResponse?>>()
    /**
     * The payment provider's answer to an in-app payment (DoPaymentCall); the subscription
     * delivery goes to [subDeliverResult].
     */
    var deliverResult = MutableLiveData<Result<Any?>>()
    val subDeliverResult = MutableLiveData<SubDeliver?>()
    var verifyResult = MutableLiveData<Boolean>()
    var paymentResult = MutableLiveData<Result<Boolean>>()

    /**
     * Returns without a request or any posted value unless the user is activated. The coroutine
     * runs on a new CoroutineScope rather than viewModelScope, so it is not cancelled when the
     * view model is cleared.
     */
    fun queryAITalkUserInfo() {
        if (AiTalkAppInfo.isAiTalkerUserActivate().not()) return
        Log.i(GeniusUserManager.TAG,"begin get user info")
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO){
            queryAITalkUserInfoRequest()
        }
    }

    /**
     * Hands either the server response or a synthetic error response to the queryAITalkUserInfo
     * overload that takes it, on the main dispatcher.
     */
    private suspend fun queryAITalkUserInfoRequest() {
        // touch the shared Retrofit instance before the request
        AiTalkRepository.retrofit
        // The try is an expression: its value is the response on success and the -1000 response
        // from the catch branch otherwise.
        val data = try {
            val response = AiTalkRepository.retrofitServices.getUserInfo(
                AiTalkUserRequest(
                    AiTalkAppInfo.getAITalkUserId()
                )
            )
            Log.d("logApiResponse", "response: ${Gson().toJson(response)}")
            // The logout happens before the response is returned, so the token-error reply is
            // still passed on to the main-thread step.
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
            // This synthetic response carries no data, only the code and the exception message.
            GeniusResponse(
                -1000, ex.message
            )
        }
        withContext(Dispatchers.Main) {
            queryAITalkUserInfo(data)
        }
    }

    /**
     * The parameters are built and encrypted on the calling thread before the coroutine starts.
     * When the encrypt-and-encode chain yields null, the elvis sends an empty string. For
     * productId "p1", the encrypted parameters go out as aiartBd, and the reply's data is posted
     * with productId "p1".
     */
    fun createAITalkOrder(productId: String) {
        val param = PayManager.buildCreateOrderParams(productId)
        Log.d(AppContext.AI_LOG_TAG, "createAITalkOrder $param")

        // RSA-encrypt the order parameters with the payment public key, then Base64-encode them
        val encrypted = CryptoUtils.encodeBase64(
            CryptoUtils.encryptByPublicKey(
                param.toByteArray(),
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCB5DQr4i/T0GM1/BQSGPlO9oszaRwgfXiCS5vfeveryTQYEAofobJ+uESnEOs6pMk6EP1c9Oib1HOhwuj/d458uKxEy4kmnT2VLhYjoQKXWHucs+Rd6qLQGg6kQoNoFJdZRymtn93cFcrAhmo1WyxBnh107yMWXs2eWax587IL+wIDAQAB"
            )
        ) ?: ""

        viewModelScope.launch(Dispatchers.IO) {
            // Declared without a value because both the try branch and the catch branch assign it
            // before the main-thread step reads it.
            var response: PayResponse<SubCreateOrder?>
            AiTalkRepository.getRetrofit()
            try {
                // The timestamp is taken in milliseconds at request time. The domain id, pay way
                // and rid match the values restoreAITalkOrder passes by position.
                val subsRequest = SubsRequest(
                    aiartTimestamp = System.currentTimeMillis(),
                    aiartDomainId = "18",
                    aiartBd = encrypted,
                    aiartPayWay = 2,
                    cosaiRid = "8005"
                )
                response = AiTalkRepository.retrofitPay.subCreateOrder(subsRequest)
                Log.d(
                    "logApiResponse",
                    "response: ${Gson().toJson(response)}"
                )

                // The logout runs before the main-thread step, so createOrder still receives
                // whatever data the reply carried.
                if (response.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code ||
                    response.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                    GeniusUserManager.logoutAndGoHome()
                }
            } catch (e: Exception) {
                Log.e("logApiResponse","response-error: ${e.message}", e)
                Log.d(
                    "logApiResponse",
                    "response-error: ${e.message}"
                )
                // No data is set, so the main-thread step below posts null for every exception.
                response = PayResponse(
                    errorCode = -1000,
                    errMessage = e.message
                )
            }
            withContext(Dispatchers.Main) {
                Log.i(tag,"createAITalkOrder: ${Gson().toJson(response)}")

                // This branch covers both exceptions and server replies that have no data.
                if (response.data == null) {
                    createOrder.postValue(null)
                    return@withContext
                }
                // The check above ensures data is non-null here. Overwriting productId ties the
                // posted order to the product the caller asked for, whatever the server returned
                // in that field.
                response.data!!.productId = productId
                createOrder.postValue(response.data)
            }
        }
    }

    /**
     * Only reports the payment event. It does not depend on any payment result, so the caller
     * decides when it fires.
     */
    fun uploadPaymentEvent(){
        OceanEngineUtils.uploadOceanEngine(AiTalkEventType.payment)
    }

    fun doPayment(
        activity: Activity,
        data: InAppOrderResponse,
        platform: PaymentPlatform,
        useTestNetwork: Boolean
    ) {
        // The provider's answer is posted to deliverResult (DoPaymentCall); with no provider for
        // the platform nothing is posted.
        viewModelScope.launch(Dispatchers.IO) {
            DoPaymentCall(platform, activity, useTestNetwork, data, this@AiTalkSubViewModel).run()
        }
    }

    fun verifyInAppOrder(
        developerPayload: String,
        extraData: Any?,
        paymentPlatform: PaymentPlatform
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The public overload takes (payload, extraData, platform) while the private one takes
            // (payload, platform, orderPayload), so the arguments are reordered here.
            verifyInAppOrder(developerPayload, paymentPlatform, extraData)
        }
    }

    private suspend fun verifyInAppOrder(
        developerPayload: String, paymentPlatform: PaymentPlatform, orderPayload: Any?
    ) {
        // touch the shared Retrofit instance before the request
        AiTalkRepository.retrofit
        val data = try {
            // The payload string comes from the platform's API. It is empty when
            // getPaymentPlatformApi returns null, and the user id falls back to an empty string
            // when it is null.
            val response = AiTalkRepository.retrofitServices.verifyInAppOrder(
                VerifyInAppOrderRequest(
                    developerPayload,
                    paymentPlatform.code,
                    PaymentHelper.getPaymentPlatformApi(paymentPlatform)?.toPayloadString(orderPayload) ?: "",
                    AiTalkAppInfo.getAITalkUserId() ?: ""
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
            // The explicit Boolean? type argument makes both branches of the try expression the
            // same response type. Its data stays null, so the verdict posted below is false.
            GeniusResponse<Boolean?>(
                -1000, ex.message
            )
        }
        withContext(Dispatchers.Main) {
            Log.i(
                tag,
                "verifyInAppOrder: " + data
            )
            // Observers get only the verdict: a successful reply whose data is true. The error
            // code and message appear only in the log above.
            verifyResult.postValue(data.isSuccess() && data.data == true)
        }
    }

    /**
     * Encryption happens on the calling thread; only the network call and the result posting run
     * in the coroutine.
     */
    fun restoreAITalkOrder(
        purchaseToken: String,
        productId: String
    ) {
        Log.d(tag, "begin restore productId:$productId")
        val param = PayManager.buildRestoreParams(purchaseToken, productId)

        val encrypted = CryptoUtils.encodeBase64(
            CryptoUtils.encryptByPublicKey(
                param.toByteArray(),
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCB5DQr4i/T0GM1/BQSGPlO9oszaRwgfXiCS5vfeveryTQYEAofobJ+uESnEOs6pMk6EP1c9Oib1HOhwuj/d458uKxEy4kmnT2VLhYjoQKXWHucs+Rd6qLQGg6kQoNoFJdZRymtn93cFcrAhmo1WyxBnh107yMWXs2eWax587IL+wIDAQAB"
            )
        ) ?: ""
        viewModelScope.launch(Dispatchers.IO) {
            restoreAITalkOrder(encrypted)
        }
    }

    /**
     * For example, an exception yields a PayResponse with code -1000 and null data, and
     * restoreResult then receives null.
     */
    private suspend fun restoreAITalkOrder(encodeData: String) {
        // touch the shared Retrofit instance before the request
        AiTalkRepository.retrofit
        val data = try {
            // RestoreSubsRequest takes its arguments by position, in the same order as
            // SubsRequest's named ones: timestamp, domain id, encrypted data, pay way, rid.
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
            PayResponse<SubRestore>(
                -1000, ex.message
            )
        }
        withContext(Dispatchers.Main) {
            // Only the data part is logged and posted. The error code and message of a failed
            // restore reach the logs above, not observers.
            Log.d(tag, "end restore :" + JsonUtils.toJson(data.data))
            //更新vip信息
            restoreResult.postValue(data.data)
        }
    }

    fun deliverInAppOrder(
        developerPayload: String,
        extraData: Any?,
        paymentPlatform: PaymentPlatform
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The arguments are reordered here as well: extraData moves behind paymentPlatform.
            DeliverInAppOrderCall(developerPayload, paymentPlatform, extraData, this@AiTalkSubViewModel).run()
        }
    }

    fun createInAppOrder(productId: String, paymentPlatform: PaymentPlatform){
        viewModelScope.launch(Dispatchers.IO) {
            CreateInAppOrderCall(paymentPlatform, productId, this@AiTalkSubViewModel).run()
        }
    }


    /**
     * gpaOrderId only appears in the log line. The receipt and developerPayLoad go into the
     * encrypted parameters, which fall back to an empty string when the encrypt-and-encode chain
     * yields null.
     */
    fun deliverAITalkSubs(receipt: String, gpaOrderId: String, developerPayLoad: String) {
        Log.d(tag, "begin deliverAITalkSubs gpaOrderId: ${gpaOrderId}")
        val newSk = PayManager.buildDeliverParams(receipt, developerPayLoad)
        val sk = CryptoUtils.encodeBase64(
            CryptoUtils.encryptByPublicKey(
                newSk.toByteArray(),
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCB5DQr4i/T0GM1/BQSGPlO9oszaRwgfXiCS5vfeveryTQYEAofobJ+uESnEOs6pMk6EP1c9Oib1HOhwuj/d458uKxEy4kmnT2VLhYjoQKXWHucs+Rd6qLQGg6kQoNoFJdZRymtn93cFcrAhmo1WyxBnh107yMWXs2eWax587IL+wIDAQAB"
            )
        ) ?: ""
        // The delivery's data goes to subDeliverResult (DeliverAITalkSubsCall).
        viewModelScope.launch(Dispatchers.IO) {
            DeliverAITalkSubsCall(sk, this@AiTalkSubViewModel).run()
        }
    }
}

/**
 * The result of CreateInAppOrderCall. Success needs both isSuccess() and non-null data. Otherwise
 * the failure's message is the numeric errorCode as text, for example "-1000" after an exception.
 */
internal fun handleCreateInAppOrderResult(
    response: GeniusResponse<InAppOrderResponse?>,
    viewModel: AiTalkSubViewModel
) {
    // Logs the whole response, including its error code and message, because the failure posted
    // below keeps only the code.
    Log.i(viewModel.tag, "createInAppOrder: ${Gson().toJson(response)}")
    if (response.isSuccess() && response.data != null) {
        viewModel.inAppOrderResult.postValue(Result.success(response.data))
    } else {
        viewModel.inAppOrderResult.postValue(Result.failure(Throwable(response.errorCode.toString())))
    }
}
