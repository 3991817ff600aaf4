/*
 * Loads the app configuration and performs the daily check-in, each as a network call followed by
 * a main-thread step. Both calls make the request on the IO dispatcher and log the user out on an
 * incorrect-token or expired-token error code. Any thrown exception becomes a response with code
 * -1000 and the exception message, so the main-thread step always gets a response object. The
 * config path stores the returned data in AiTalkAppInfo and, when that config selects Microsoft
 * speech, initializes TtsManager from it. The check-in path records the date and publishes the
 * returned data through resultLiveData.
 */
package android.talk.ai.at.ui.main

import android.os.Bundle
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.beans.AiTalkConfigInfo
import android.talk.ai.data.network.response.GeniusResponse
import android.talk.ai.base.activity.BaseViewModel
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import config.FeatureFlags
import logging.AppContext
import logging.AppLogger
import app.tts.TtsManager
import com.ai.ttsservice.TtsType
import com.google.gson.Gson
import speech.SpeechConfigKeys
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class AiTalkMainViewModel: BaseViewModel() {

    /**
     * Receives the data of a successful daily check-in, posted by dailyCheckInRequest.
     */
    val  resultLiveData = MutableLiveData<Any>()

    fun fetchConfigInfo(){
        AppLogger.log(AppContext.logTag(), "begin fetch config")
        viewModelScope.launch(Dispatchers.IO) {
            // Called only for its side effect; the returned value is discarded.
            AiTalkRepository.getRetrofit()
            val response = try {
                val retrofitService = AiTalkRepository.getRetrofitServices()
                val result = retrofitService.getConfigInfo()
                Log.d("logApiResponse", "response: ${Gson().toJson(result)}")
                // The result is still returned after a logout, so the main-thread block below runs
                // either way.
                if (result.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code || result.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                    GeniusUserManager.logoutAndGoHome()
                }
                result
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
                // This fallback carries no data, so the null-data branch below logs it as a
                // failure.
                android.talk.ai.data.network.beans.GeniusResponse<AiTalkConfigInfo>( -1000, e.message)
            }
            withContext(Dispatchers.Main) {
                AppLogger.log(AppContext.logTag(), "result:" + Gson().toJson(response))
                // Success here is judged only by non-null data, not by the error code, unlike the
                // check-in path, which uses isSuccess().
                if(response.data != null) {
                    AppLogger.log(AppContext.logTag(), "fetch config success " + Gson().toJson(response.data))
                    // Stored before the TTS branch, which reads its settings back through
                    // AiTalkAppInfo.
                    AiTalkAppInfo.setAITalkAppConfigInfo(response.data)
                    val appConfig = AiTalkAppInfo
                    if(appConfig.isUseMircoSoftTts()) {
                        // The bundle passes the speech subscription key and region from the config
                        // under the key names from SpeechConfigKeys.
                        val initParams = Bundle()
                        initParams.putString(SpeechConfigKeys.subscriptionKey(),appConfig.getMircoSoftSpeechSubscriptionKey())
                        initParams.putString(SpeechConfigKeys.region(), appConfig.getMircoSoftSpeechRegion())
                        TtsManager.init(AppContextHolder.context(),
                            TtsType.Microsoft,
                            appConfig.getTargetLanguage(),
                            appConfig.getDefaultVoiceName(),
                            initParams)
                        // The listener is attached through getInstance only after init has run
                        // with the current config.
                        TtsManager.getInstance().setListener(FeatureFlags.listener())
                    }
                } else {
                    AppLogger.logError(AppContext.logTag(), "end fetch config info failed " + Gson().toJson(response))
                }
            }
        }
    }

    // Sends the daily check-in and remembers today's date once it succeeds.
    private suspend fun dailyCheckInRequest(today: Ref.ObjectRef<String>) {
        AiTalkRepository.getRetrofit()
        val response = try {
            // The request body is a JSON object with a single userId field taken from
            // AiTalkAppInfo.
            val JSON: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
            val jsonObject = JSONObject()
            jsonObject.put("userId", AiTalkAppInfo.getAITalkUserId())
            val jsonString = jsonObject.toString()
            val requestBody: RequestBody = jsonString.toRequestBody(JSON)
            val retrofitService = AiTalkRepository.getRetrofitServices()
            val result = retrofitService.dailyCheckIn(requestBody)
            Log.d("logApiResponse", "response: ${Gson().toJson(result)}")
            if (result.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code || result.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                GeniusUserManager.logoutAndGoHome()
            }
            result
        } catch (e: Exception) {
            Log.e("logApiResponse", "response-error: ${e.message}", e)
            Log.d("logApiResponse", "response-error: ${e.message}")
            // A thrown exception becomes a code -1000 response, which is then checked with
            // isSuccess() like a server reply.
            GeniusResponse<Any?>( -1000, e.message)
        }
        withContext(Dispatchers.Main) {
            if (response.isSuccess()) {
                AppLogger.log(AppContext.tag(), "success " + response, true)
                // The date is written only on success, so a failed check-in leaves the stored date
                // unchanged.
                AiTalkRepository.useSharePrefs().putString("SP_KEY_DAILY_SIGN", today.element)
                // postValue hands the data to the main thread asynchronously, so observers see it
                // after this block returns.
                resultLiveData.postValue(response.data)
            } else {
                AppLogger.log(AppContext.tag(), "failed " + response.toErrString(), true)
            }
        }
    }

}
