/*
 * Manages the app user's account against a remote service: device activation, a once-a-day
 * check-in, fetching user info, config and statistics, and the login, logout and account-deletion
 * flows. Each network method launches a coroutine on the IO dispatcher and prepares Retrofit. It
 * then calls one endpoint and turns any exception into a synthetic response with error code -1000.
 * Finally it switches to the main dispatcher to store the result in shared preferences or
 * AiTalkAppInfo. A response with the incorrect-token or token-expired code also starts
 * logoutAndGoHome. A successful activation chains into queryUserInfo and then queryConfigInfo.
 */
package android.talk.ai.data.manager

import android.app.Activity
import android.os.Bundle
import android.talk.ai.base.utils.ActivityRegistry
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.R
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.event.SubEvent
import android.talk.ai.data.event.UserLoginChangeEvent
import android.talk.ai.data.network.beans.GeniusConfigInfo
import android.talk.ai.data.network.request.AiTalkUserRequest
import android.talk.ai.data.network.response.AiTalkDailyCheckIn
import android.talk.ai.data.network.response.AiTalkDeviceActivate
import android.talk.ai.data.network.response.AiTalkUserInfo
import android.talk.ai.data.network.response.AiTalkUserStatistic
import android.talk.ai.data.network.response.GeniusResponse
import android.text.TextUtils
import android.util.Log
import logging.AppContext
import logging.AppLogger
import app.tts.TtsManager
import com.ai.ttsservice.TtsType
import com.google.gson.Gson
import toast.ToastUtils2
import speech.SpeechConfigKeys
import servicelocator.ServiceLocator
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import subscription.SubRouter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import dates.DateFormatter

object GeniusUserManager {
    var TAG = "tagUser"
    /**
     * Set before the activation request is launched and cleared on the main dispatcher when its
     * result is handled. A second deviceActivate call in that window returns at once and never
     * invokes its listener.
     */
    private var mActivating = false

    /**
     * Checked and set inside synchronized(this) in logout, but cleared from the coroutine without
     * the lock, so it is volatile for that cross-thread read.
     */
    @Volatile
    private var isDoingLogout = false

    /**
     * The listener runs on the main dispatcher. It gets true only for a successful response whose
     * uid is non-empty. If activation is already running or already done, the method returns early
     * and the listener is never called.
     */
    fun deviceActivate(listener: (Boolean) -> Unit) {
        if (mActivating) {
            AppLogger.logInfo(TAG, "begin deviceActivate is activating")
            return
        }

        if (AiTalkAppInfo.isAiTalkerUserActivate()) {
            AppLogger.logInfo(TAG, " deviceActivate has activated")
            return
        }

        mActivating = true
        AppLogger.logInfo(TAG, "begin deviceActivate")

        AiTalkRepository.apply {
            CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                getRetrofit() // 获取retrofit

                // 执行请求操作
                val result: GeniusResponse<AiTalkDeviceActivate> = try {
                    val api = getRetrofitServices()
                    val response = api.geniusDeviceActivate()
                    Log.d("logApiResponse", "response: ${Gson().toJson(response)}")
                    // The token check only starts a logout. The response is still returned and
                    // handled below like any other failure.
                    if (response.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code || // 错误的会话 token
                        response.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code // 会话过期
                    ) {
                        // 重新登录，免登录逻辑
                        logoutAndGoHome()
                    }
                    response
                } catch (e: Exception) {
                    Log.e("logApiResponse", "response-error: ${e.message}", e)
                    Log.d("logApiResponse", "response-error: ${e.message}")
                    // Exceptions become a response with error code -1000 and the exception
                    // message, so the main-thread step always receives a value.
                    GeniusResponse(errorCode = -1000, errMessage = e.message)
                }

                //更新ui
                withContext(Dispatchers.Main) {
                    AppLogger.logInfo(TAG, "activate result:" + Gson().toJson(result))
                    // Cleared before any listener call, so a listener that retries activation is
                    // not blocked by the guard.
                    mActivating = false // 激活请求完成
                    // Parsed as (!result.isSuccess()) == true, so this branch is taken when data
                    // is null or the response is not a success.
                    if (result.data == null || !result.isSuccess() == true) {
                        listener.invoke(false)
                        AppLogger.logDebug(TAG, "end deviceActivate failed ${Gson().toJson(result)}")
                        return@withContext
                    }
                    val uid = result.data?.uid
                    AppLogger.logDebug(TAG, "userId:$uid")
                    if (!TextUtils.isEmpty(uid)) {
                        AppLogger.logInfo(TAG, "deviceActivate success:")
                        // The uid is stored before the listener and the two follow-up queries run.
                        // For example, a response with uid "abc" stores "abc", reports true, then
                        // fetches user info and config.
                        useSharePrefs().putString("SP_KEY_USERID", uid!!)
                        listener.invoke(true) // 激活成功
                        queryUserInfo()
                        // 刷新配置信息
                        queryConfigInfo()
                    } else {
                        listener.invoke(false)
                        AppLogger.logDebug(
                            TAG,
                            "end deviceActivate failed ${Gson().toJson(result)}"
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs only when a session token exists. The day is compared as formatted strings, and
     * SP_KEY_DAILY_SIGN is written only after a successful response. A failed check-in is
     * therefore retried by the next call on the same day.
     */
    fun doDailyCheckIn() {
        if (!isLogin()) {
            return
        }

        val day =
            AiTalkRepository.useSharePrefs().getString("SP_KEY_DAILY_SIGN", "")
        // currentDay is captured here and later saved as the signed day, so the stored value is
        // the day the call started, even if the response arrives after midnight.
        val currentDay = DateFormatter.formatDay(System.currentTimeMillis())
        if (day != currentDay) {
            AppLogger.debug(AppContext.checkInTag(), "begin daily sign", true)

            AiTalkRepository.apply {
                CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                    getRetrofit() // 获取retrofit

                    // 执行请求操作
                    val result: GeniusResponse<AiTalkDailyCheckIn> = try {
                        // The request body is a JSON object whose only field is the current user
                        // id, sent with a UTF-8 JSON media type.
                        val JSON: MediaType? =
                            "application/json; charset=utf-8".toMediaTypeOrNull()
                        val body: RequestBody
                        body = JSONObject().apply {
                            put("userId", AiTalkAppInfo.getAITalkUserId());
                        }.toString().toRequestBody(JSON)
                        val api = getRetrofitServices()
                        val response = api.dailyCheckIn(body)
                        Log.d("logApiResponse", "response: ${Gson().toJson(response)}")
                        if (response.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code || // 错误的会话 token
                            response.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code // 会话过期
                        ) {
                            // 重新登录，免登录逻辑
                            logoutAndGoHome()
                        }
                        response
                    } catch (e: Exception) {
                        Log.e("logApiResponse", "response-error: ${e.message}", e)
                        Log.d("logApiResponse", "response-error: ${e.message}")
                        GeniusResponse(errorCode = -1000, errMessage = e.message)
                    }

                    //更新ui
                    withContext(Dispatchers.Main) {
                        if (result.isSuccess() ) {
                            AppLogger.debug(AppContext.checkInTag(), "success $result", true)
                            useSharePrefs().putString(
                                "SP_KEY_DAILY_SIGN", currentDay
                            )

                            // The toast runs in a separate coroutine that switches to the main
                            // dispatcher again. Its text is the daily_check_in_prompt string
                            // filled with duration and unit from the response data, which may be
                            // null.
                            CoroutineScope(EmptyCoroutineContext).launch {
                                withContext(Dispatchers.Main) {
                                    ToastUtils2.show(AppContextHolder.get().getString(R.string.daily_check_in_prompt, result.data?.duration,result.data?.unit))
                                }
                            }
                        } else {
                            AppLogger.debug(AppContext.checkInTag(), "failed ${result.toErrString()}", true)
                        }

                    }
                }
            }

        } else {
            AppLogger.debug(AppContext.checkInTag(), "has sign up  day:$currentDay", true)
        }

    }

    /**
     * Login state depends only on the session token being non-empty, so clearing the token in
     * logout is what makes this return false.
     */
    fun isLogin(): Boolean {
        return AiTalkAppInfo.userSessionToken.isNotEmpty()
    }

    private var isDoingLogin = false
    fun login() {
        if (isDoingLogin) {
            return
        }
        AppLogger.logDebug(TAG, "begin login")
        isDoingLogin = true
        // Uses the most recently registered activity. If the registry is empty, the flag is reset
        // and no login screen opens.
        CoroutineScope(EmptyCoroutineContext).launch {
            ActivityRegistry.activities.lastOrNull()?.let { activity ->
                withContext(Dispatchers.Main) {
                    // If no SubRouter is registered, the call is skipped, but the flag is still
                    // cleared.
                    ServiceLocator.get(SubRouter::class.java)?.openLogin(activity)
                    isDoingLogin = false
                }
            } ?: run { isDoingLogin = false }
        }
    }

    /**
     * Data is cleared only when an activity is available. With no activity, the method just resets
     * its guard and does nothing else.
     */
    fun deletedAccountAndGoRestart() {
        if (isDoingDeleteAccount) {
            return
        }
        AppLogger.logDebug(TAG, "begin deletedAccountAndGoRestart")
        isDoingDeleteAccount = true

        CoroutineScope(EmptyCoroutineContext).launch {
            ActivityRegistry.activities.lastOrNull()?.let { activity ->
                AiTalkRepository.clearAllData()

                withContext(Dispatchers.Main) {
                    // Posted after clearAllData, so the event carries whatever isLogin() reports
                    // once the repository data is gone.
                    EventBus.getDefault().post(UserLoginChangeEvent(isLogin()))
                    ServiceLocator.get(SubRouter::class.java)?.restart(activity)
                    isDoingDeleteAccount = false
                }
            } ?: run { isDoingDeleteAccount = false }
        }

    }

    private var isDoingDeleteAccount = false

    /**
     * Public entry that logs out with no follow-up action on the activity.
     */
    fun logout() {
        logout { }
    }

    /**
     * The synchronized check-and-set lets only one logout run at a time. The token is cleared even
     * when no activity exists, but the event and doAfterLogout run only when one is present.
     */
    private fun logout(doAfterLogout: (Activity) -> Unit) {
        synchronized(this) {
            if (isDoingLogout) {
                return
            }
            AppLogger.logDebug(TAG, "begin loginOut")
            isDoingLogout = true
        }
        CoroutineScope(EmptyCoroutineContext).launch {
            // Cleared before the event is posted, so UserLoginChangeEvent reports false.
            AiTalkAppInfo.userSessionToken = ""
            ActivityRegistry.activities.lastOrNull()?.let { activity ->

                withContext(Dispatchers.Main) {
                    EventBus.getDefault().post(UserLoginChangeEvent(isLogin()))
                    doAfterLogout(activity)
                    isDoingLogout = false
                }
            } ?: run { isDoingLogout = false }
        }
    }

    /**
     * Used by every network method on a token error. Because of the logout guard, several failing
     * requests at once lead to one navigation home.
     */
    fun logoutAndGoHome() {
        logout { activity ->
            ServiceLocator.get(SubRouter::class.java)?.goHome(activity)
        }
    }

    /**
     * Runs without a login or activation check. On success the config is stored first, so the key,
     * region, language and voice read below come from AiTalkAppInfo after that assignment.
     */
    fun queryConfigInfo() {
        AppLogger.logInfo(AppContext.configTag(), "begin fetch config")
        AiTalkRepository.apply {
            CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {

                getRetrofit() // 获取retrofit

                // 执行请求操作
                val result: GeniusResponse<GeniusConfigInfo> = try {
                    val geniusServices = getRetrofitServices()
                    val response = geniusServices.getGeniusConfigInfo()
                    Log.d("logApiResponse", "response: ${Gson().toJson(response)}")
                    if (response.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code || // 错误的会话 token
                        response.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code // 会话过期
                    ) {
                        // 重新登录，免登录逻辑
                        logoutAndGoHome()
                    }
                    response
                } catch (e: Exception) {
                    Log.e("logApiResponse", "response-error: ${e.message}", e)
                    Log.d("logApiResponse", "response-error: ${e.message}")
                    GeniusResponse(errorCode = -1000, errMessage = e.message)
                }

                //更新ui
                withContext(Dispatchers.Main) {
                    AppLogger.logInfo(AppContext.configTag(), "result:" + Gson().toJson(result))
                    // A null data field or a non-success code leaves the previously stored config
                    // unchanged.
                    if (result.data == null || !result.isSuccess()) {
                        AppLogger.logDebug(AppContext.configTag(), "end fetch config info failed ${Gson().toJson(result)}")
                        return@withContext
                    }
                    AppLogger.logInfo(AppContext.configTag(), "fetch config success ${Gson().toJson(result.data)}")
                    val configInfo = result.data as GeniusConfigInfo
                    AiTalkAppInfo.geniusAppConfigInfo = configInfo
                    // The Microsoft TTS engine is set up only when the app is not using the system
                    // TTS.
                    if (!AiTalkAppInfo.isUseSystemTts()) {
                        //初始化TTS
                        TtsManager.apply {

                            // The subscription key and region go to TtsManager.init inside a
                            // Bundle under the keys defined by SpeechConfigKeys.
                            val bundle = Bundle()
                            bundle.putString(
                                SpeechConfigKeys.subscriptionKey(),
                                AiTalkAppInfo.getMircoSoftSpeechSubscriptionKey()
                            )
                            bundle.putString(
                                SpeechConfigKeys.region(),
                                AiTalkAppInfo.getMircoSoftSpeechRegion()
                            )

                            init(
                                AppContextHolder.get(),
                                TtsType.Microsoft,
                                AiTalkAppInfo.getTargetLanguage(),
                                AiTalkAppInfo.getDefaultVoiceName(),
                                bundle
                            )
                            // The engine is switched off after init; if no engine is present the
                            // call is skipped.
                            getEngineInfo()?.enabled = false
                        }
                    }


                }
            }
        }
    }

    /**
     * Returns without a request unless the device user is activated, so a call made before
     * activation has no effect.
     */
    fun queryUserInfo() {

        if (!AiTalkAppInfo.isAiTalkerUserActivate()) {
            return
        }
        AppLogger.logInfo(TAG, "begin get user info")
        AiTalkRepository.apply {
            CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                getRetrofit() // 获取retrofit
                // 执行请求操作
                val result: GeniusResponse<AiTalkUserInfo> = try {
                    val api = getRetrofitServices()
                    val response =
                        api.getUserInfo(AiTalkUserRequest(AiTalkAppInfo.getAITalkUserId()))
                    Log.d("logApiResponse", "response: ${Gson().toJson(response)}")
                    if (response.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code || // 错误的会话 token
                        response.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code // 会话过期
                    ) {
                        // 重新登录，免登录逻辑
                        logoutAndGoHome()
                    }
                    response
                } catch (e: Exception) {
                    Log.e("logApiResponse", "response-error: ${e.message}", e)
                    Log.d("logApiResponse", "response-error: ${e.message}")
                    GeniusResponse(errorCode = -1000, errMessage = e.message)
                }

                //更新ui
                withContext(Dispatchers.Main) {
                    AppLogger.logInfo(TAG, "userInfo result:" + Gson().toJson(result))
                    if (result.data == null || !result.isSuccess()) {
                        AppLogger.logDebug(TAG, "get user failed")
                        return@withContext
                    }
                    AppLogger.logDebug(TAG, "userInfo:" + Gson().toJson(result.data))
                    AppLogger.logDebug(TAG, "get user success")
                    // The user info is saved before the subscription list is checked.
                    AiTalkAppInfo.setAITalkUserInfo(result.data as AiTalkUserInfo)
                    // A non-empty subscription list writes 4 to subs_status and posts SubEvent(1).
                    // An empty or missing list writes 6 and posts nothing. For example, a list
                    // with two entries gives 4 plus the event, and a null list gives 6.
                    result.data?.subList?.let { subList ->
                        if (subList.size > 0) {
                            useSharePrefs().putInt("subs_status", 4)
                            EventBus.getDefault().post(SubEvent(1))
                        } else {
                            useSharePrefs().putInt("subs_status", 6)
                        }

                    } ?:run{
                        useSharePrefs().putInt("subs_status", 6)
                    }
                }
            }
        }
    }

    /**
     * Runs without a login or activation check, sending the current user id as is.
     */
    fun queryUserStatistic() {
        AiTalkRepository.apply {
            CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {

                getRetrofit() // 获取retrofit

                // 执行请求操作
                val result: GeniusResponse<AiTalkUserStatistic> = try {
                    val api = getRetrofitServices()
                    val response =
                        api.getUserStatistic(AiTalkUserRequest(AiTalkAppInfo.getAITalkUserId()))
                    Log.d("logApiResponse", "response: ${Gson().toJson(response)}")
                    if (response.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code || // 错误的会话 token
                        response.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code // 会话过期
                    ) {
                        // 重新登录，免登录逻辑
                        logoutAndGoHome()
                    }
                    response
                } catch (e: Exception) {
                    Log.e("logApiResponse", "response-error: ${e.message}", e)
                    Log.d("logApiResponse", "response-error: ${e.message}")
                    GeniusResponse(errorCode = -1000, errMessage = e.message)
                }

                //更新ui
                withContext(Dispatchers.Main) {
                    // Statistics are saved only when the response succeeds and carries data. Other
                    // failures are dropped without a log at this step.
                    if (result.isSuccess()) {
                        result.data?.let {
                            AiTalkAppInfo.saveUserStatisticView(it)
                        }
                    }
                }
            }
        }
    }
}
