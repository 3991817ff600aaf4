/*
 * Loads the signed-in user's statistics, sends an encrypted purchase-restore request and fetches
 * language types. Each call runs a Retrofit request from the repository on the IO dispatcher and
 * then switches to the main dispatcher to deliver the result. All three requests follow the same
 * pattern: the response is logged as JSON, either token error code calls
 * GeniusUserManager.logoutAndGoHome, and any thrown exception is turned into a GeniusResponse with
 * error code -1000 and the exception's message. Statistics and restore results reach observers
 * through LiveData, while language types go to a callback.
 */
package android.talk.ai.at.ui.settings.viewmodel

import android.talk.ai.base.utils.CryptoUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.request.AiTalkLanguageRequest
import android.talk.ai.data.network.request.AiTalkUserRequest
import android.talk.ai.data.network.request.RestoreSubsRequest
import android.talk.ai.data.network.response.AiTalkUserStatistic
import android.talk.ai.data.network.response.GeniusResponse
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SettingsViewModel : ViewModel() {

    /**
     * Set only once, in init, to a fixed text.
     */
    val notificationMessage = MutableLiveData<String>()
    /**
     * Gets null when the user is not logged in and the response data after a successful call, but
     * nothing at all when a call fails.
     */
    var userStatistic = MutableLiveData<AiTalkUserStatistic>()

    /**
     * Gets the restore response's data whether or not the call succeeded, because no isSuccess
     * check is made before posting.
     */
    var orderResult = MutableLiveData<Any>()

    init {
        notificationMessage.value = "This is notifications Fragment"
    }

    fun queryUserStatistic() {
        // When the user is not logged in, this posts null and makes no request, so observers can
        // clear what they show.
        if (!GeniusUserManager.isLogin) {
            userStatistic.postValue(null)
            return
        }
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            val response = AiTalkRepository.retrofit.run {
                try {
                    val r = AiTalkRepository.retrofitServices.getUserStatistic(
                        AiTalkUserRequest(
                            AiTalkAppInfo.getAITalkUserId()
                        )
                    )
                    Log.d("logApiResponse", "response: " + Gson().toJson(r))
                    // The logout is triggered here, but the response is still returned and handled
                    // below.
                    if (r.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code || r.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                        GeniusUserManager.logoutAndGoHome()
                    }
                    r
                } catch (e: Exception) {
                    Log.e("logApiResponse", "response-error: ${e.message}", e)
                    Log.d("logApiResponse", "response-error: ${e.message}")
                    // Because of this fallback, the code after the try always has a response
                    // object to read.
                    GeniusResponse(errorCode = -1000, message = e.message)
                }
            }

            withContext(Dispatchers.Main) {
                // Only a successful response is cached with saveUserStatisticView, and only when
                // its data is not null, before the data is posted.
                if (response.isSuccess) {
                    response.data?.let {
                        AiTalkAppInfo.saveUserStatisticView(it)
                    }
                    userStatistic.postValue(response.data)
                }
            }
        }
    }

    /**
     * Puts the user and device ids, the purchase token, the product id and fixed app fields into a
     * JSON object. The serialized UTF-8 bytes are then encrypted with the embedded public key and
     * Base64-encoded to form the receipt.
     */
    fun restoreOrder(purchaseToken: String,productId: String) {
        val info = JSONObject()
        info.put("userId", AiTalkAppInfo.getAITalkUserId())
        info.put("payWay", 2)
        info.put("deviceId", AiTalkAppInfo.getAITalkPhoneDeviceId())
        info.put("receipt", purchaseToken)
        info.put("bid", "com.example.app")
        info.put("appType", 8005)
        info.put("productId", productId)
        val receiptJson = info.toString()
        // The receipt payload is encrypted with the server's public key before being sent
        val encrypted = CryptoUtils.encodeBase64(
            CryptoUtils.encryptWithPublicKey(
                receiptJson.toByteArray(charset("UTF-8")),
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCB5DQr4i/T0GM1/BQSGPlO9oszaRwgfXiCS5vfeveryTQYEAofobJ+uESnEOs6pMk6EP1c9Oib1HOhwuj/d458uKxEy4kmnT2VLhYjoQKXWHucs+Rd6qLQGg6kQoNoFJdZRymtn93cFcrAhmo1WyxBnh107yMWXs2eWax587IL+wIDAQAB"
            )
        )
        // If encoding yields null, the request is still sent with an empty receipt instead of
        // being abandoned.
        val receiptData = encrypted ?: ""
        // Unlike queryUserStatistic, this runs in viewModelScope, so it is cancelled when the view
        // model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val response = AiTalkRepository.retrofit.run {
                try {
                    val r = AiTalkRepository.retrofitPay.subRestore(
                        RestoreSubsRequest(System.currentTimeMillis(),"18", receiptData,2, "8005")
                    )
                    Log.d("logApiResponse", "response: " + Gson().toJson(r))
                    if (r.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code || r.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                        GeniusUserManager.logoutAndGoHome()
                    }
                    r
                } catch (e: Exception) {
                    Log.e("logApiResponse", "response-error: ${e.message}", e)
                    Log.d("logApiResponse", "response-error: ${e.message}")
                    GeniusResponse(errorCode = -1000, message = e.message)
                }
            }

            withContext(Dispatchers.Main) {
                orderResult.postValue(response.data)
            }
        }
    }

    /**
     * Calls finishedIndex on the main dispatcher with the response data, including after a failed
     * or token-error response.
     */
    private fun getLanguageTypeList(
        languageRequest: AiTalkLanguageRequest,
        finishedIndex: (Any?) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = AiTalkRepository.retrofit.run {
                try {
                    val r = AiTalkRepository.retrofitServices.getLanguageTypeList(languageRequest)
                    Log.d("logApiResponse", "response: " + Gson().toJson(r))
                    if (r.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code || r.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                        GeniusUserManager.logoutAndGoHome()
                    }
                    r
                } catch (e: Exception) {
                    Log.e("logApiResponse", "response-error: ${e.message}", e)
                    Log.d("logApiResponse", "response-error: ${e.message}")
                    GeniusResponse(errorCode = -1000, message = e.message)
                }
            }

            withContext(Dispatchers.Main) {
                finishedIndex(response.data)
            }
        }
    }
}
