package android.talk.ai.at.ui.pay.vm

import android.app.Activity
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.oceanengine.AiTalkEventType
import android.talk.ai.data.network.oceanengine.OceanEngineUtils
import android.talk.ai.data.network.request.SubsRequest
import android.talk.ai.data.network.response.GeniusResponse
import android.talk.ai.data.network.response.InAppOrderResponse
import android.talk.ai.data.network.response.SubCreateOrder
import android.talk.ai.base.utils.CryptoUtils
import android.talk.ai.widget.base.BaseViewModel
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.pay.standardpay.PaymentPlatform
import com.google.gson.Gson
import logging.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payment.OrderInfo

/**
 * Every request method here follows one pattern: call the pay API on the IO dispatcher, log the
 * response, log out on token errors, then publish only `data` to its LiveData. A thrown exception
 * becomes errorCode -1000 with null data, so observers get null for both failures and empty
 * replies.
 */
class AiTalkSubViewModel : BaseViewModel() {
	private val tag = "tagPaySubViewModel"

	companion object {
		/**
		 * Arguments are positional, so their order must match the OrderInfo constructor.
		 * Reordering the response fields here would pass the wrong values without a compile error.
		 */
		private fun toOrderInfo(inAppOrderResponse: InAppOrderResponse): OrderInfo {
			return OrderInfo(
				inAppOrderResponse.developerPayload,
				inAppOrderResponse.orderId,
				inAppOrderResponse.payWay,
				inAppOrderResponse.requestBody,
				inAppOrderResponse.userId
			)
		}
	}

	var userInfo = MutableLiveData<AiTalkUserInfoBean?>()
	var specialOffer = MutableLiveData<String?>()  //特价倒计时
	var createOrder = MutableLiveData<SubCreateOrder?>()
	var testProducts = MutableLiveData<List<ProductInfo?>?>()
	var inAppProducts = MutableLiveData<GoogleProductDetailResponse?>()
	val restoreResult = MutableLiveData<GooglePayVerifyResponse?>()
	var inAppOrderResult = MutableLiveData<Result<InAppOrderResponse?>>()
	/**
	 * deliverInAppOrder and deliverAITalkSubs both post here, so an observer cannot tell which
	 * delivery a value came from.
	 */
	var deliverResult = MutableLiveData<GooglePayVerifyResponse?>()
	var verifyResult = MutableLiveData<GooglePayVerifyResponse?>()
	var paymentResult = MutableLiveData<PaymentResult?>()

	fun queryAITalkUserInfo() {
		// When the user is not activated, no request is made and userInfo keeps whatever value it
		// already had.
		if (AiTalkAppInfo.isAiTalkerUserActivate().not()) return
		Log.i(GeniusUserManager.TAG,"begin get user info")
		// This scope is separate from viewModelScope, so the request keeps running and posts even
		// after the ViewModel is cleared.
		CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO){
			var response: GeniusResponse<AiTalkUserInfoBean?>
			AiTalkRepository.getRetrofit()
			try {
				response = AiTalkRepository.getRetrofitPay().queryAITalkUserInfo()
				Log.d(
					"logApiResponse",
					"response: ${Gson().toJson(response)}"
				)

				// The logout runs, but the response is still published below, usually with null
				// data.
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
				// No rethrow happens here, so the coroutine always reaches the publishing step.
				response = GeniusResponse(
					errorCode = -1000,
					errorMessage = e.message
				)
			}
			withContext(Dispatchers.Main) {
				userInfo.postValue(response.data)
			}
		}
	}

	fun getSpecialOfferCountDown() {
		viewModelScope.launch(Dispatchers.IO) {
			var response: GeniusResponse<ActCountDown?>
			AiTalkRepository.getRetrofit()
			try {
				response = AiTalkRepository.getRetrofitPay().getSpecialOfferCountDown()
				Log.d(
					"logApiResponse",
					"response: ${Gson().toJson(response)}"
				)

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
				response = GeniusResponse(
					errorCode = -1000,
					errorMessage = e.message
				)
			}
			withContext(Dispatchers.Main) {
				// A missing countdown and a failed request both publish "", so observers only see
				// whether a countdown string is present. Setting value directly is allowed because
				// this block runs on Main.
				if (response.data?.countDown != null) {
					specialOffer.value = response.data?.countDown
				} else {
					specialOffer.value = "";
				}
			}
		}
	}

	fun getAITalkTestProductList() {
		viewModelScope.launch(Dispatchers.IO) {
			var response: GeniusResponse<List<ProductInfo?>?>
			AiTalkRepository.getRetrofit()
			try {
				response = AiTalkRepository.getRetrofitPay().getAITalkTestProductList()
				Log.d(
					"logApiResponse",
					"response: ${Gson().toJson(response)}"
				)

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
				response = GeniusResponse(
					errorCode = -1000,
					errorMessage = e.message
				)
			}
			withContext(Dispatchers.Main) {
				testProducts.postValue(response.data)
			}
		}
	}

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

		// The order token is encrypted on the caller's thread before launching. If encodeBase64
		// returns null, the request is still sent with an empty orderToken.
		viewModelScope.launch(Dispatchers.IO) {
			var response: GeniusResponse<SubCreateOrder?>
			AiTalkRepository.getRetrofit()
			try {
				// The timestamp is taken when the request is built on the IO thread, not when
				// createAITalkOrder was called. The other fields are fixed and shared with restore
				// and subscription delivery.
				val subsRequest = SubsRequest(
					timeStamp = System.currentTimeMillis(),
					subProject = "18",
					orderToken = encrypted,
					autoPay = 2,
					packageChannel = "8005"
				)
				response = AiTalkRepository.getRetrofitPay().subCreateOrder(subsRequest)
				Log.d(
					"logApiResponse",
					"response: ${Gson().toJson(response)}"
				)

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
				response = GeniusResponse(
					errorCode = -1000,
					errorMessage = e.message
				)
			}
			withContext(Dispatchers.Main) {
				Log.i(tag,"createAITalkOrder: ${Gson().toJson(response)}")

				// With no order data, null is posted and productId is not stamped, so observers
				// must handle a null order.
				if (response.data == null) {
					createOrder.postValue(null)
					return@withContext
				}
				// The requested productId is written onto the returned order, so the observer sees
				// it together with the order it asked for.
				response.data!!.productId = productId
				createOrder.postValue(response.data)
			}
		}
	}

	fun uploadPaymentEvent(){
		OceanEngineUtils.uploadOceanEngine(AiTalkEventType.payment)
	}

	fun doPayment(
		activity: Activity,
		inAppOrderResponse: InAppOrderResponse,
		paymentPlatform: PaymentPlatform,
		isSubs: Boolean
	) {
		// The payment result is wrapped with isSubs, so one paymentResult observer can handle both
		// subscription and in-app purchases.
		viewModelScope.launch(Dispatchers.IO) {
			val resultStatus =
				PayManager.doPayment(
					paymentPlatform,
					activity,
					toOrderInfo(inAppOrderResponse)
				)
			paymentResult.postValue(
				PaymentResult(status = resultStatus, isSubs = isSubs)
			)
		}
	}

	fun verifyInAppOrder(
		developerPayload: String,
		extraData: Any?,
		paymentPlatform: PaymentPlatform
	) {
		viewModelScope.launch(Dispatchers.IO) {
			var response: GeniusResponse<GooglePayVerifyResponse?>
			AiTalkRepository.getRetrofit()
			try {
				// The platform is sent as the enum constant's name, so renaming a PaymentPlatform
				// constant changes the value the server receives.
				response = AiTalkRepository.getRetrofitPay().verifyInAppOrder(developerPayload, paymentPlatform.name)
				Log.d(
					"logApiResponse",
					"response: ${Gson().toJson(response)}"
				)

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
				response = GeniusResponse(
					errorCode = -1000,
					errorMessage = e.message
				)
			}
			withContext(Dispatchers.Main) {
				verifyResult.postValue(response.data)
			}
		}
	}

	fun restoreAITalkOrder(
		purchaseToken: String,
		productId: String
	) {
		Log.d(tag, "begin restore productId:$productId")
		val param = PayManager.buildRestoreParams(purchaseToken, productId)

		// This uses the same key and SubsRequest fields as order creation. Only the encrypted
		// parameters, built from the purchase token and product, differ.
		val encrypted = CryptoUtils.encodeBase64(
			CryptoUtils.encryptByPublicKey(
				param.toByteArray(),
				"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCB5DQr4i/T0GM1/BQSGPlO9oszaRwgfXiCS5vfeveryTQYEAofobJ+uESnEOs6pMk6EP1c9Oib1HOhwuj/d458uKxEy4kmnT2VLhYjoQKXWHucs+Rd6qLQGg6kQoNoFJdZRymtn93cFcrAhmo1WyxBnh107yMWXs2eWax587IL+wIDAQAB"
			)
		) ?: ""
		// As in createAITalkOrder, an empty orderToken is sent if encoding yields null.
		viewModelScope.launch(Dispatchers.IO) {
			var response: GeniusResponse<GooglePayVerifyResponse?>
			AiTalkRepository.getRetrofit()
			try {
				val subsRequest = SubsRequest(
					timeStamp = System.currentTimeMillis(),
					subProject = "18",
					orderToken = encrypted,
					autoPay = 2,
					packageChannel = "8005"
				)
				response = AiTalkRepository.getRetrofitPay().restoreAITalkOrder(subsRequest)
				Log.d(
					"logApiResponse",
					"response: ${Gson().toJson(response)}"
				)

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
				response = GeniusResponse(
					errorCode = -1000,
					errorMessage = e.message
				)
			}
			withContext(Dispatchers.Main) {
				restoreResult.postValue(response.data)
			}
		}
	}

	fun deliverInAppOrder(
		developerPayload: String,
		extraData: Any?,
		paymentPlatform: PaymentPlatform
	) {
		viewModelScope.launch(Dispatchers.IO) {
			var response: GeniusResponse<GooglePayVerifyResponse?>
			AiTalkRepository.getRetrofit()
			try {
				response = AiTalkRepository.getRetrofitPay().deliverInAppOrder(developerPayload, paymentPlatform.name)
				Log.d(
					"logApiResponse",
					"response: ${Gson().toJson(response)}"
				)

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
				response = GeniusResponse(
					errorCode = -1000,
					errorMessage = e.message
				)
			}
			withContext(Dispatchers.Main) {
				deliverResult.postValue(response.data)
			}
		}
	}

	fun getInAppProductList() {
		viewModelScope.launch(Dispatchers.IO) {
			var response: GeniusResponse<GoogleProductDetailResponse?>
			AiTalkRepository.getRetrofit()
			try {
				// Token errors trigger a logout here too, yet inAppProducts is still posted,
				// possibly null.
				response = AiTalkRepository.getRetrofitPay().getInAppProductList()
				Log.d(
					"logApiResponse",
					"response: ${Gson().toJson(response)}"
				)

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
				response = GeniusResponse(
					errorCode = -1000,
					errorMessage = e.message
				)
			}
			withContext(Dispatchers.Main) {
				inAppProducts.postValue(response.data)
			}
		}
	}

	fun createInAppOrder(productId: String, paymentPlatform: PaymentPlatform){
		viewModelScope.launch(Dispatchers.IO) {
			var response: GeniusResponse<InAppOrderResponse?>
			AiTalkRepository.getRetrofit()
			try {
				response = AiTalkRepository.getRetrofitPay().createInAppOrder(productId, paymentPlatform.name)
				Log.d(
					"logApiResponse",
					"response: ${Gson().toJson(response)}"
				)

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
				response = GeniusResponse(
					errorCode = -1000,
					errorMessage = e.message
				)
			}
			withContext(Dispatchers.Main) {
				// Success needs both isSuccess() and non-null data. Otherwise the failure's
				// message is the numeric errorCode as text, for example "-1000" after an
				// exception.
				if (response.isSuccess() && response.data != null) {
					inAppOrderResult.postValue(Result.success(response.data))
				} else {
					inAppOrderResult.postValue(Result.failure(Throwable(response.errorCode.toString())))
				}
			}
		}
	}


	fun deliverAITalkSubs(receipt: String, gpaOrderId: String, developerPayLoad: String) {
		Log.d(tag, "begin deliverAITalkSubs gpaOrderId: ${gpaOrderId}")
		val newSk = PayManager.buildDeliverParams(receipt, developerPayLoad)
		// The receipt and developer payload are encrypted before launching, the same way as in
		// createAITalkOrder.
		val sk = CryptoUtils.encodeBase64(
			CryptoUtils.encryptByPublicKey(
				newSk.toByteArray(),
				"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCB5DQr4i/T0GM1/BQSGPlO9oszaRwgfXiCS5vfeveryTQYEAofobJ+uESnEOs6pMk6EP1c9Oib1HOhwuj/d458uKxEy4kmnT2VLhYjoQKXWHucs+Rd6qLQGg6kQoNoFJdZRymtn93cFcrAhmo1WyxBnh107yMWXs2eWax587IL+wIDAQAB"
			)
		) ?: ""
		viewModelScope.launch(Dispatchers.IO) {
			var response: GeniusResponse<GooglePayVerifyResponse?>
			AiTalkRepository.getRetrofit()
			try {
				val subsRequest = SubsRequest(
					timeStamp = System.currentTimeMillis(),
					subProject = "18",
					orderToken = sk,
					autoPay = 2,
					packageChannel = "8005"
				)
				response = AiTalkRepository.getRetrofitPay().deliverAITalkSubs(subsRequest)
				Log.d(
					"logApiResponse",
					"response: ${Gson().toJson(response)}"
				)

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
				response = GeniusResponse(
					errorCode = -1000,
					errorMessage = e.message
				)
			}
			withContext(Dispatchers.Main) {
				// This writes the same deliverResult as deliverInAppOrder, so the latest delivery
				// of either kind replaces the previous value.
				deliverResult.postValue(response.data)
			}
		}
	}
}
