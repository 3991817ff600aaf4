/*
 * Activates the device with the backend through the Retrofit services in AiTalkRepository, then
 * loads the user profile and the remote config. Each request runs in its own coroutine on
 * Dispatchers.IO. Any thrown exception becomes a GeniusResponse with code -1000 and the exception
 * message. The coroutine then switches to Dispatchers.Main to apply the result. A successful
 * activation saves the returned uid in shared preferences and then calls getUserInfo, the
 * registered listener and fetchConfigInfo, in that order. The mActiviating flag and the activation
 * check stop deviceActivate from sending a second request while one is pending or once the user is
 * activated.
 */
package android.talk.ai.data.manager

import android.os.Bundle
import android.talk.ai.base.utils.AppContextUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.beans.AiTalkConfigInfo
import android.talk.ai.data.network.beans.AiTalkDeviceActivate
import android.talk.ai.data.network.beans.AiTalkUserInfo
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.beans.request.AiTalkUserRequest
import android.text.TextUtils
import android.util.Log
import app.tts.TtsManager
import com.ai.ttsservice.TtsType
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GeniusActivateManager {
    var TAG = "logUser"
    /**
     * True from the start of a request until its result is handled on the main thread. It is
     * cleared on success and on failure, so a failed attempt can be retried.
     */
    var mActiviating = false
    fun deviceActivate() {
        if (mActiviating) {
            Log.i(TAG, "begin deviceActivate is activating")
            return
        }
        // Returns early once AiTalkAppInfo reports an activated user, so repeat calls make no
        // network request.
        if (AiTalkAppInfo.isAiTalkerUserActivate()) {
            Log.i(TAG, " deviceActivate has activated")
            return
        }
        mActiviating = true
        Log.i(TAG, "begin deviceActivate")
        CoroutineScope(Dispatchers.IO).launch {
            // the Retrofit property is read before its services are used
            AiTalkRepository.retrofit
            val response: GeniusResponse<AiTalkDeviceActivate> = try {
                val response =
                    AiTalkRepository.retrofitServices.deviceActivate()
                Log.d("logApiResponse", "response: " + Gson().toJson(response))
                response
            } catch (e: Exception) {
                Log.d("logApiResponse", "response-error: " + e.message)
                // Failure result with code -1000 and the exception message. The main-thread block
                // below handles it by whether data is null.
                GeniusResponse(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                Log.i(TAG, "activate result:" + Gson().toJson(response))
                mActiviating = false
                if (response.data != null) {
                    val userId = response.data?.uid
                    Log.d(TAG, "userId:$userId")
                    // A response that has data but a null or empty uid saves nothing, does not
                    // notify the listener and does not fetch the config.
                    if (!TextUtils.isEmpty(userId)) {
                        AiTalkRepository.useSharePrefs().putString("SP_KEY_USERID", userId!!)
                        // Called only after the uid has been written to preferences under
                        // SP_KEY_USERID.
                        getUserInfo()
                        Log.i(TAG, "deviceActivate success$deviceActivateListener")
                        deviceActivateListener?.onDeviceActive()
                        fetchConfigInfo()
                    }
                } else {
                    Log.d(TAG, "end deviceActivate failed " + Gson().toJson(response))
                }
            }
        }
    }
    fun fetchConfigInfo() {
        Log.i("logGeniusConfig", "begin fetch config")
        CoroutineScope(Dispatchers.IO).launch {
            // the Retrofit property is read before its services are used
            AiTalkRepository.retrofit
            val response:  GeniusResponse<AiTalkConfigInfo> = try {
                val response =
                    AiTalkRepository.retrofitServices.getConfigInfo()
                Log.d("logApiResponse", "response: " + Gson().toJson(response))
                response
            } catch (e: Exception) {
                Log.d("logApiResponse", "response-error: " + e.message)
                GeniusResponse(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                Log.i("logGeniusConfig", "result:" + Gson().toJson(response))
                // On success, the config is stored first; the TTS setup below reads the language,
                // voice, key and region through AiTalkAppInfo getters called after that store.
                if (response?.data != null) {
                    Log.i("logGeniusConfig", "fetch config success " + Gson().toJson(response.data))
                    AiTalkAppInfo.apply {
                        setAITalkAppConfigInfo(response.data)
                        // When the system TTS is not used, TtsManager is set up with the Microsoft
                        // engine, with the key and region passed in a Bundle. The engine info is
                        // then marked as not enabled.
                        if (!isUseSystemTts()){
                            val extra = Bundle()
                            extra.putString("MircoSoftSpeechSubscriptionKey", getMircoSoftSpeechSubscriptionKey())
                            extra.putString("MircoSoftSpeechRegion", getMircoSoftSpeechRegion())
                            TtsManager.init(
                                AppContextUtils.getContext(), TtsType.Microsoft,
                                getTargetLanguage(), getDefaultVoiceName(), extra)
                            TtsManager.getEngineInfo()?.enabled = false
                        }
                    }
                } else {
                    Log.d("logGeniusConfig", "end fetch config info failed " + Gson().toJson(response))
                }
            }
        }
    }

    fun getUserInfo() {
        // Skips the request until the device has an activated user, because the request carries
        // the user id from AiTalkAppInfo.
        if(!AiTalkAppInfo.isAiTalkerUserActivate()){
            return
        }
        Log.i(TAG, "begin get user info")
        CoroutineScope(Dispatchers.IO).launch {
            // the Retrofit property is read before its services are used
            AiTalkRepository.retrofit
            val response: GeniusResponse<AiTalkUserInfo> = try {
                val response =
                    AiTalkRepository.retrofitServices.getUserInfo(AiTalkUserRequest(userId = AiTalkAppInfo.getAITalkUserId()))
                Log.d("logApiResponse", "response: " + Gson().toJson(response))
                response
            } catch (e: Exception) {
                Log.d("logApiResponse", "response-error: " + e.message)
                GeniusResponse(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                Log.i(TAG, "userInfo result:" + Gson().toJson(response))
                if (response.data != null) {
                    Log.d(TAG, "userInfo:" + Gson().toJson(response.data))
                    Log.d(TAG, "get user success")
                    // Only a response with non-null data replaces the stored user info. A failed
                    // request leaves the earlier value unchanged.
                    AiTalkAppInfo.setAITalkUserInfo(response.data)
                } else {
                    Log.d(TAG, "get user failed")
                }
            }
        }
    }

    /**
     * Holds a single listener, and each call to the setter replaces the previous one. It is called
     * only after an activation that returns a non-empty uid.
     */
    private var deviceActivateListener: DeviceActivateListener? = null

    fun setDeviceActiveListener(deviceActivateListener: DeviceActivateListener){
        this.deviceActivateListener = deviceActivateListener
    }

    /**
     * Callback for a successful activation, invoked on the main thread before the config is
     * fetched.
     */
    interface DeviceActivateListener {
        fun onDeviceActive()
    }
}
