/*
 * ViewModel behind the login screen: it sends phone verification codes, logs in by phone code or
 * by a third-party platform code, and then finishes the login. Every network call runs on the IO
 * dispatcher and turns any exception into a GeniusResponse with code -1000. A token-error code
 * logs the user out, and the result is handled on the Main dispatcher. A successful login goes
 * through loginSuccess, which stores the user id, token and login preferences. It then fetches the
 * sign-up gift for a new user or the saved settings for a returning one, and only after that
 * request ends is loginResult set to true. exitLogin and showRegisterAwardDialog use the
 * signUpGift stored by that gift request.
 */
package android.talk.ai.at.ui.login.vm

import android.app.Activity
import android.talk.ai.at.StringRes
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.define.GeniusConstants
import android.talk.ai.data.manager.GeniusChangeWebSocketManager
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.model.JPushHelper
import android.talk.ai.data.model.UmengManager
import android.talk.ai.data.network.oceanengine.OceanEngineUtils
import android.talk.ai.data.network.request.AiTalkUserRequest
import android.talk.ai.data.network.request.AiTalkUserSettingsRequest
import android.talk.ai.data.network.request.GeniusLoginByCodeRequest
import android.talk.ai.data.network.request.GeniusLoginByThirdRequest
import android.talk.ai.data.network.request.GeniusVerCodeRequest
import android.talk.ai.data.network.response.AiTalkUserSettings
import android.talk.ai.data.network.response.AiTalkUserSignUpGiftResponse
import android.talk.ai.data.network.response.GeniusLoginUserInfo
import android.talk.ai.data.network.response.GeniusResponse
import android.talk.ai.base.activity.BaseViewModel
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callback.LoginCallback
import com.jaldarix.service.umeng.LoginPlatform
import com.google.gson.Gson
import dialog.RegisterAwardDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppContext as LogTags
import toast.ToastUtils2 as ToastHelper

/**
 * The screen observes loginResult and errorCode, and reads newUser and signUpGift after the login
 * flow ends.
 */
class AiTalkLoginViewModel : BaseViewModel() {
    /**
     * The log tag is the LogTags prefix followed by "loginViewModel".
     */
    val TAG = LogTags.prefix() + "loginViewModel"

    var phoneNumber = ""
    /**
     * Set at the start of loginSuccess from the server's isNewUser flag, and read inside its
     * coroutine to choose between the gift request and the settings request.
     */
    var newUser = false
    /**
     * Posted false when a login response fails. Posted true only after the follow-up gift or
     * settings request ends, even when that request fails.
     */
    val loginResult = MutableLiveData<Boolean>()
    var timestamp: Long = 0
    /**
     * Holds the failure code of the last captcha or phone-login response, and -1000 when the call
     * threw. A failure with a null code leaves the previous value in place.
     */
    val errorCode = MutableLiveData<Int?>()
    /**
     * Stays null until getSignUpGiftV2 succeeds. exitLogin checks it before
     * showRegisterAwardDialog, which dereferences it with !!.
     */
    var signUpGift: AiTalkUserSignUpGiftResponse? = null

    /**
     * The screen sets this flag. checkPrivacyAgreed only reads it.
     */
    var isPrivacyAgreed :Boolean = false

    /**
     * Returns the flag unchanged. The only side effect is a toast when the flag is false.
     */
    fun checkPrivacyAgreed(): Boolean {
        if (!isPrivacyAgreed) {
            ToastHelper.showToastRes(StringRes.pls_agree_to_the_privacy_agreement_and_terms_of_use)
        }
        return isPrivacyAgreed
    }

    /**
     * Success is only logged, so a screen learns about this request only through errorCode on
     * failure.
     */
    fun sendCaptchaToPhoneNum(phoneNum:String, countryCode:String){
        Log.d(TAG, "sendCaptchaToPhoneNum phoneNum:$phoneNum  countryCode:$countryCode")
        viewModelScope.launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            // The try is an expression: a thrown exception becomes a response with code -1000 and
            // the exception message, so the Main block always gets a response to check.
            val response: GeniusResponse<*> = try {
                val request = GeniusVerCodeRequest(phoneNum, countryCode)
                val result: GeniusResponse<*> = AiTalkRepository.retrofitServices.getVerifyCode(request)
                Log.d("logApiResponse", "response: " + Gson().toJson(result))
                // 令牌错误或过期时退出登录
                if (result.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code
                    || result.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                ) {
                    GeniusUserManager.logoutAndGoHome()
                }
                result
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: " + e.message, e)
                Log.d("logApiResponse", "response-error: " + e.message)
                GeniusResponse<Any?>(-1000, e.message)
            }
            // errorCode is set with .value, which LiveData only accepts on the main thread, so the
            // result is handled after switching to Main.
            withContext(Dispatchers.Main) {
                if (!response.isSuccess()) {
                    Log.d(TAG, "sendCaptchaToPhoneNum failed " + response.toErrString())
                    val code = response.errorCode;
                    if (code != null) {
                        errorCode.value = code
                    }
                } else {
                    Log.d(TAG, "sendCaptchaToPhoneNum success")
                }
            }
        }
    }

    /**
     * Same request pattern as sendCaptchaToPhoneNum, but a success hands the user info to
     * loginSuccess instead of only logging it.
     */
    fun userLogin(phoneNum:String, captcha:String){
        Log.d(TAG, "userLogin phoneNum:$phoneNum")
        viewModelScope.launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            val response: GeniusResponse<*> = try {
                val request = GeniusLoginByCodeRequest(phoneNum, captcha)
                val result: GeniusResponse<*> = AiTalkRepository.retrofitServices.loginByCode(request)
                Log.d("logApiResponse", "response errorCode: " + result.errorCode)
                // 令牌错误或过期时退出登录
                if (result.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code
                    || result.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                ) {
                    GeniusUserManager.logoutAndGoHome()
                }
                result
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: " + e.message, e)
                Log.d("logApiResponse", "response-error: " + e.message)
                GeniusResponse<Any?>(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                // A login counts as successful only if the response succeeded, carries data and
                // has a non-empty userId. A successful response with an empty userId therefore
                // takes the failure branch.
                val data = response.data as GeniusLoginUserInfo?
                if (response.isSuccess() && data != null && !TextUtils.isEmpty(data.userId)) {
                    Log.d(TAG, "userLogin success isNewr: " + data!!.isNewUser)
                    // platform and loginName are null, which makes saveLoginInfo record a phone
                    // login under phoneNum.
                    loginSuccess(data!!, null, null, phoneNum )
                } else {
                    Log.d(TAG, "userLogin failed " + response.toErrString())
                    val code = response.errorCode;
                    if (code != null) {
                        errorCode.value = code
                    }
                    // On failure both errorCode and loginResult change, so observers of either one
                    // see the failure.
                    loginResult.postValue(false)
                }
            }
        }
    }

    /**
     * The caller must have a successful login with a non-empty userId. Both userLogin and the
     * private loginByThird check this before calling.
     */
    fun loginSuccess(loginUserInfo: GeniusLoginUserInfo, platform: LoginPlatform? = null, loginName: String? = null, phoneNum: String? = null){
        // newUser is set before the coroutine starts, so the branch below uses this login's flag.
        newUser = loginUserInfo!!.isNewUser

        viewModelScope.launch(Dispatchers.IO) {
            // Local history is cleared only when an activated user exists and the new userId
            // differs from the stored one. The privacy flag is written after the clear, so it
            // stays true whatever the clear removed.
            if (AiTalkAppInfo.isAiTalkerUserActivate() && loginUserInfo.userId!= AiTalkAppInfo.getAITalkUserId()) {
                //签到用户状态有用户登录的情况下,如果不是同用户登录的,清空历史
                AiTalkRepository.clearAllData()
                // 重新获取隐私协议 设置
                AiTalkRepository.useSharePrefs().putBoolean("SP_KEY_privacy_agreed", true)
            }
             // The new user id must be saved before the follow-up requests, because
             // AiTalkUserRequest and AiTalkUserSettingsRequest read it from getAITalkUserId.
             saveLoginInfo(loginUserInfo, platform, loginName, phoneNum, false)
            GeniusChangeWebSocketManager.getLinesFromHttp();
            GeniusUserManager.queryUserStatistic();

            JPushHelper.fetchJPushTokenAndUpload();

            // A new user starts with the guide marked unfinished, has the registration uploaded,
            // and then the sign-up gift is fetched.
            if (newUser) {
                AiTalkRepository.useSharePrefs().putBoolean("SP_KEY_FINISH_TEST_GUIDE2", false)
                OceanEngineUtils.uploadRegistration()

                Log.d(TAG, "begin getSignUpGiftV2 ")
                // This nested launch is not awaited, so the outer coroutine ends at once and
                // loginResult is posted only when the inner one finishes.
                viewModelScope.launch(Dispatchers.IO) {
                    AiTalkRepository.retrofit
                    val response: GeniusResponse<*> = try {
                        val services = AiTalkRepository.retrofitServices
                        val request = AiTalkUserRequest(AiTalkAppInfo.getAITalkUserId())
                        val result: GeniusResponse<*> = services.getSignUpGiftV2(request)
                        Log.d("logApiResponse", "response: " + Gson().toJson(result))
                        // 令牌错误或过期时退出登录
                        if (result.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code
                            || result.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                        ) {
                            GeniusUserManager.logoutAndGoHome()
                        }
                        result
                    } catch (e: Exception) {
                        Log.e("logApiResponse", "response-error: " + e.message, e)
                        Log.d("logApiResponse", "response-error: " + e.message)
                        GeniusResponse<Any?>(-1000, e.message)
                    }
                    withContext(Dispatchers.Main) {
                    if (response.isSuccess()) {
                        Log.d(TAG, "getSignUpGiftV2 success " + response.data)
                        signUpGift = response.data as AiTalkUserSignUpGiftResponse?
                    } else {
                        Log.d(TAG, "getSignUpGiftV2 failed reason:" + response.errMessage + " errorCode:" + response.errorCode)
                    }
                    // Posted true even when the gift request failed. The login has already been
                    // saved at this point, and only signUpGift stays null.
                    loginResult.postValue(true)
                    }
                }
            } else {
                Log.d(TAG, "begin getUserSettings ")
                // A returning user's settings fill in study time, nickname and push time before
                // loginResult is set.
                viewModelScope.launch(Dispatchers.IO) {
                    AiTalkRepository.retrofit
                    val response: GeniusResponse<*> = try {
                        val services = AiTalkRepository.retrofitServices
                        val request = AiTalkUserSettingsRequest(AiTalkAppInfo.getAITalkUserId())
                        val result: GeniusResponse<*> = services.getUserSettings(request)
                        Log.d("logApiResponse", "response: " + Gson().toJson(result))
                        // 令牌错误或过期时退出登录
                        if (result.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code
                            || result.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                        ) {
                            GeniusUserManager.logoutAndGoHome()
                        }
                        result
                    } catch (e: Exception) {
                        Log.e("logApiResponse", "response-error: " + e.message, e)
                        Log.d("logApiResponse", "response-error: " + e.message)
                        GeniusResponse<Any?>(-1000, e.message)
                    }
                    withContext(Dispatchers.Main) {
                        if (response.isSuccess()) {
                            Log.d(TAG, "begin getUserSettings success " + response.data)
                            val data:AiTalkUserSettings? = response.data as AiTalkUserSettings?
                            if(data!=null){
                                Log.d(TAG, "begin getUserSettings success data is not null " + data.nickName)
                                // dailyDuration is converted with toInt before it is stored as the
                                // study time.
                                data?.dailyDuration?.let {
                                    AiTalkAppInfo.userStudyTime = it.toInt()
                                }
                                val nickName = data.nickName
                                // The nickname is trimmed, so a nickname of only spaces counts as
                                // empty. A non-empty nickname marks the guide finished, and an
                                // empty one marks it unfinished.
                                val isEmpty = TextUtils.isEmpty(nickName?.trim()?.toString())
                                if (!isEmpty){
                                    AiTalkAppInfo.setAITalkUserInputNickName(nickName?:"")
                                    Log.d(TAG, "begin getUserSettings nickName " + data.nickName)
                                    AiTalkRepository.useSharePrefs().putBoolean("SP_KEY_FINISH_TEST_GUIDE2", true)
                                } else {
                                    Log.d(TAG, "begin getUserSettings nickName isEmpty")
                                    AiTalkRepository.useSharePrefs().putBoolean("SP_KEY_FINISH_TEST_GUIDE2", false)
                                }
                                // The push time is split on ":". For example, "20:30" gives hour
                                // 20 and minute 30, and "ab:30" gives hour 19 and minute 30.
                                // "2030" has one part, so both stored values stay unchanged.
                                data.dailyPushTime?.let {
                                    val split = it.split(":")
                                    if (split.size >= 2) {
                                        AiTalkAppInfo.userStudyStartHour = split[0].toIntOrNull() ?: 19
                                        AiTalkAppInfo.userStudyStartMin = split[1].toIntOrNull() ?: 0
                                    }
                                }
                            }

                        } else {
                            Log.d(TAG, "begin getUserSettings failed " + response.toErrString())
                        }
                        // Posted true whether or not the settings request succeeded.
                        loginResult.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * The platform SDK login runs first. On success, its code and loginName are passed to the
     * private overload, which calls the backend.
     */
    fun loginByThird(activity: Activity, loginPlatform: LoginPlatform) {
        UmengManager.login(activity, loginPlatform, object : LoginCallback() {
            override fun onSuccess(platform: LoginPlatform, code: String, loginName: String) =
                loginByThird(code, loginName, platform)
        })
    }

    /**
     * When a gift with duration above 0 was received, the award dialog is shown and the activity
     * closes when the dialog finishes. Otherwise the activity closes at once.
     */
    fun exitLogin(activity: AppCompatActivity){
        // 有注册礼品时先弹出礼品弹窗，否则直接关闭
        if(signUpGift!=null && signUpGift!!.duration>0) {
            showRegisterAwardDialog(activity)
        } else{
            activity.finish()
        }
    }

    private fun showToast(msg: String?) {
        ToastHelper.showToast(msg)
    }

    /**
     * Unlike userLogin, a failure here shows a toast and does not set errorCode.
     */
    private fun loginByThird(
        code: String, loginName: String, loginPlatform: LoginPlatform
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            val response: GeniusResponse<*> = try {
                val request = GeniusLoginByThirdRequest(
                    code, loginName
                )
                // QQ and WEIXIN have their own endpoints. Any other platform value uses the Weibo
                // endpoint.
                val result: GeniusResponse<*> = when (loginPlatform) {
                    LoginPlatform.QQ -> AiTalkRepository.retrofitServices.loginByQQ(request)

                    LoginPlatform.WEIXIN -> AiTalkRepository.retrofitServices.loginByWeixin(request)

                    else -> {
                        AiTalkRepository.retrofitServices.loginByWeibo(request)
                    }
                }
                Log.d("logApiResponse", "response errorCode: " + result.errorCode)
                // 令牌错误或过期时退出登录
                if (result.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code
                    || result.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                ) {
                    GeniusUserManager.logoutAndGoHome()
                }
                result
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: " + e.message, e)
                Log.d("logApiResponse", "response-error: " + e.message)
                GeniusResponse<Any?>(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                // Uses the same success rule as userLogin: the response succeeded, it has data,
                // and that data has a non-empty userId.
                if (response.isSuccess() && response.data != null && !TextUtils.isEmpty(
                        (response.data as GeniusLoginUserInfo?)?.userId
                    )
                ) {
                    Log.i(
                        TAG,
                        "loginByThird success platform:" + loginPlatform.name + " loginName:" + loginName
                    )
                    val loginUserInfo = response.data as GeniusLoginUserInfo
                    // phoneNum is null because saveLoginInfo takes the phone number from the
                    // server response when a platform is given.
                    loginSuccess(
                        loginUserInfo,
                        loginPlatform,
                        loginName,
                        null
                    )
                } else {
                    Log.i(
                        TAG,
                        "loginByThird failed platform:" + loginPlatform.name + " " + response.toErrString() + "}"
                    )

                    showToast(AppContextHolder.getString(StringRes.login_failed))
                    loginResult.postValue(false)
                }
            }
        }
    }

    /**
     * 请求结束后保存登陆信息到本地shareperfs，注意在子线程中保存
     */
    fun saveLoginInfo(
        loginUserInfo: GeniusLoginUserInfo,
        platform: LoginPlatform? = null,
        loginName: String? = null,
        phoneNum: String? = null,
        isShallowClone: Boolean = false
    ) {
        // The user id and token are always saved. isShallowClone set to true skips all the login
        // preferences below. loginSuccess always passes false.
        Log.i(
            TAG,
            "saveLoginInfo phoneNum:" + phoneNum + ", loginName:" + loginName + ", loginPlatform:" + platform?.name
        )
        AiTalkAppInfo.setAiTalkUserId(loginUserInfo.userId)
        AiTalkAppInfo.userSessionToken = loginUserInfo.token
        if (!isShallowClone) {
            // Phone login stores the entered number, or "" when none was given, and marks the
            // phone as bound. Third-party login stores the server's phone and phoneExist values.
            if (platform == null) {  // 手机登录
                AiTalkRepository.useSharePrefs().putString("SP_KEY_LOGIN_PHONE_NUMBER", phoneNum ?: "")
                AiTalkRepository.useSharePrefs().putBoolean("SP_KEY_LOGIN_BIND_PHONE", true)
            } else { // 三方登录
                AiTalkRepository.useSharePrefs()
                    .putString("SP_KEY_LOGIN_PHONE_NUMBER", loginUserInfo.phone)
                AiTalkRepository.useSharePrefs()
                    .putBoolean("SP_KEY_LOGIN_BIND_PHONE", loginUserInfo.phoneExist)
            }

            // The type is chosen by platform, and a null or unlisted platform is recorded as a
            // phone login. Example: WEIBO stores the weibo type's value.
            val loginType = when (platform) {
                LoginPlatform.QQ -> GeniusConstants.LoginType.qq
                LoginPlatform.WEIXIN -> GeniusConstants.LoginType.weichat
                LoginPlatform.WEIBO -> GeniusConstants.LoginType.weibo
                else -> GeniusConstants.LoginType.phone
            }
            AiTalkRepository.useSharePrefs().putInt("SP_KEY_LOGIN_TYPE", loginType.value)
            // A null loginName is stored as "", so a phone login writes an empty login name.
            AiTalkRepository.useSharePrefs().putString("SP_KEY_LOGIN_NAME", loginName ?: "")

        }
    }

    /**
     * Requires signUpGift to be non-null, because the !! throws otherwise. exitLogin checks this
     * before calling.
     */
    fun showRegisterAwardDialog(activity: AppCompatActivity){
        Log.i(TAG, "showRegisterAwardDialog")
        // The dialog's callback finishes the activity, so the screen closes only after the dialog
        // reports that it is done.
        RegisterAwardDialog(signUpGift!!){
            Log.i(TAG, "open showRegisterAwardDialog finish")
            activity.finish()
        }.showDialog(activity.supportFragmentManager, "RegisterAwardDialog")

    }
}
