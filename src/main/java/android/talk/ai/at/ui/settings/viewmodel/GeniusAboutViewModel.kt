/*
 * Sends account-deletion and logout requests for the current user and reports the outcome to the
 * screen. Each method builds a request from the stored user id, calls the service on the IO
 * dispatcher, and turns any thrown exception into a response object with error code -1000. Either
 * way, it then switches to the main thread to post the success flag to `result` and show a toast.
 */
package android.talk.ai.at.ui.settings.viewmodel

import android.talk.ai.at.StringRes
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.request.AiTalkUserRequest
import android.talk.ai.data.network.response.GeniusResponse
import android.talk.ai.base.activity.BaseViewModel
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import toast.ToastUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GeniusAboutViewModel : BaseViewModel() {
    /**
     * Shared by both methods: it holds the success flag of whichever request finished last, so
     * observers cannot tell which call produced a given value.
     */
    var result = MutableLiveData<Boolean>()

    fun deletedAccount() {
        var mRequest = AiTalkUserRequest(
            userId = AiTalkAppInfo.getAITalkUserId(),
        )
        viewModelScope.launch(Dispatchers.IO) {
            // The Retrofit client is obtained before the service call
            AiTalkRepository.retrofit
            // The try expression yields either the server reply or the locally built error
            // response, so `response` is always set for the main-thread block below.
            val response = try {
                AiTalkRepository.retrofitServices
                    .deleteAccount(mRequest)
                    .also {
                        Log.d("logApiResponse", "response: ${Gson().toJson(it)}")
                        // An incorrect or expired token sends the user home through
                        // `logoutAndGoHome`, still on the IO thread. This happens before the
                        // deletion result is posted.
                        if (it.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code ||
                            it.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                        ) {
                            GeniusUserManager.logoutAndGoHome()
                        }
                    }
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
                // Exceptions become a response carrying error code -1000 and the exception
                // message.
                GeniusResponse<Any>(
                    errorCode = -1000,
                    errMessage = e.message
                )
            }
            withContext(Dispatchers.Main) {
                result.postValue(response.isSuccess())
                if (response.isSuccess()) {
                    // Local account data is cleared only when the server reports success; on
                    // failure the user stays signed in.
                    GeniusUserManager.deletedAccountAndGoRestart()
                    ToastUtils2.showCallback(StringRes.app_about_delete_account_success)
                } else {
                    ToastUtils2.showCallback(StringRes.app_about_delete_account_fail)

                }
            }
        }
    }

    fun logout() {
        val mRequest = AiTalkUserRequest(
            userId = AiTalkAppInfo.getAITalkUserId(),
        )
        viewModelScope.launch(Dispatchers.IO) {
            // The Retrofit client is obtained before the service call
            AiTalkRepository.retrofit
            val response = try {
                AiTalkRepository.retrofitServices
                    .logout(mRequest)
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
                GeniusResponse<Any>(
                    errorCode = -1000,
                    errMessage = e.message
                )
            }
            withContext(Dispatchers.Main) {
                // The local logout and success toast run whatever the server replied, while
                // `result` still carries the server's success flag.
                GeniusUserManager.logout()
                ToastUtils2.showCallback(StringRes.app_about_logout_account_success)
                result.postValue(response.isSuccess())
            }
        }
    }
}
