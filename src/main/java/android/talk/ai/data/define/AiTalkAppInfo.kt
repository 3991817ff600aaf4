/*
 * Keeps app-wide user and config state in one singleton backed by the repository's shared
 * preferences. Most properties read preferences on each access. The user id, device id, config,
 * nickname and score level are also cached in private fields, which are filled from preferences on
 * first read and updated by each setter. forgetStoredUser resets these caches (all but the device
 * id) so the next read goes back to preferences. The config object drives the speech recognition,
 * text-to-speech and scoring switches and carries the speech keys that the getters pass through
 * AppUtils.decode.
 */
package android.talk.ai.data.define

import android.provider.Settings
import android.talk.ai.base.utils.AppContextUtils
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.network.beans.AiTalkConfigInfo
import android.talk.ai.data.network.beans.AiTalkUserInfo
import android.talk.ai.data.network.beans.GeniusConfigInfo
import android.talk.ai.data.network.response.AiTalkUserStatistic
import android.talk.ai.base.utils.AppInfoUtils
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import java.util.UUID

object AiTalkAppInfo {

    val TAG = "AiTalkAppInfo"

    /**
     * Filled once by getAITalkPhoneDeviceId; forgetStoredUser leaves it alone.
     */
    private var mCurrentTalkDeviceId: String? = null

    /**
     * "0" means no user, so starting with it makes the first id check read SP_KEY_USERID.
     */
    private var mCurrentTalkUserId: String? = "0"
    /**
     * Set by the first setAITalkUserInfo overload and cleared by forgetStoredUser; the other
     * overload does not touch it.
     */
    private var mAiTalkUserInfo: AiTalkUserInfo? = null
    /**
     * When null, the next getAITalkAppConfigInfo call reads SP_KEY_CONFIG_INFO.
     */
    private var mAiTalkConfigInfo: AiTalkConfigInfo? = null

    /**
     * A null or empty cache sends the nickname and score-level getters back to preferences.
     */
    private var userGuideInputNickName: String? = null
    private var userGuideScoreLevel: String? = null


    /**
     * Reads 10 until a value is stored.
     */
    var userStudyTime: Int
        get() = AiTalkRepository.useSharePrefs().getInt("SP_KEY_STUDY_TIME", 10)
        set(time) = AiTalkRepository.useSharePrefs().putInt("SP_KEY_STUDY_TIME", time)


    /** The daily study start time (the push time synced to the server); 20:00 until one is stored. */
    var userStudyStartHour: Int
        get() = AiTalkRepository.useSharePrefs().getInt("SP_KEY_STUDY_START_HOUR", 20)
        set(hour) = AiTalkRepository.useSharePrefs().putInt("SP_KEY_STUDY_START_HOUR", hour)

    /**
     * Pairs with userStudyStartHour; the default 0 makes the unset start time 20:00.
     */
    var userStudyStartMin: Int
        get() = AiTalkRepository.useSharePrefs().getInt("SP_KEY_STUDY_START_MIN", 0)
        set(min) = AiTalkRepository.useSharePrefs().putInt("SP_KEY_STUDY_START_MIN", min)

    /** The nickname under the newer screens' name: the one the guides store. */
    var geniusUserInputNickName: String
        get() = getAITalkUserInputNickName()
        set(nickName) = setAITalkUserInputNickName(nickName)

    /**
     * True once a non-empty nickname is cached or stored.
     */
    val isSetUserInputNickName: Boolean
        get() = getAITalkUserInputNickName().isNotEmpty()

    /** The logged-in user's session token; empty while logged out. */
    var userSessionToken: String
        get() = AiTalkRepository.useSharePrefs().getString("SP_KEY_USER_SESSION_TOKEN", "")
        set(token) = AiTalkRepository.useSharePrefs().putString("SP_KEY_USER_SESSION_TOKEN", token)

    /** Stores the logged-in user's id as this app's user (SP_KEY_USERID). */
    fun setAiTalkUserId(userId: String) {
        // Cached before it is stored, so isAiTalkerUserActivate sees it at once; storing "0" would
        // still count as no user.
        mCurrentTalkUserId = userId
        AiTalkRepository.useSharePrefs().putString("SP_KEY_USERID", userId)
    }

    /** This device's address as the server sees it, fetched at start. */
    var ipFromService: String = ""

    /**
     * Falls back to an empty string when no version name is returned.
     */
    val appVersion: String
        get() = AppInfoUtils.getVersionName(AppContextUtils.getContext()) ?: ""

    /** The config as the newer screens read it, kept apart from the one the older screens read. */
    var geniusAppConfigInfo: GeniusConfigInfo?
        get() = AiTalkRepository.useSharePrefs().getString("SP_KEY_GENIUS_CONFIG_INFO")
            ?.takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, GeniusConfigInfo::class.java) }
        set(configInfo) {
            // A null config is ignored, so this setter never clears the stored one.
            if (configInfo != null) {
                AiTalkRepository.useSharePrefs().putString("SP_KEY_GENIUS_CONFIG_INFO", Gson().toJson(configInfo))
            }
        }

    /** The user's chat statistics as last fetched. */
    val userStatistic: AiTalkUserStatistic?
        get() = AiTalkRepository.useSharePrefs().getString("SP_KEY_USER_STATISTIC")
            ?.takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, AiTalkUserStatistic::class.java) }

    /**
     * Stored as JSON, which userStatistic parses back on each read.
     */
    fun saveUserStatisticView(statistic: AiTalkUserStatistic) {
        AiTalkRepository.useSharePrefs().putString("SP_KEY_USER_STATISTIC", Gson().toJson(statistic))
    }

    /** Drops what is kept in memory of the stored user, once the stored data is cleared, as a new process would start. */
    fun forgetStoredUser() {
        // Resets the id to "0" rather than null, so the id checks treat it as missing and reread
        // preferences.
        mCurrentTalkUserId = "0"
        mAiTalkUserInfo = null
        mAiTalkConfigInfo = null
        userGuideInputNickName = null
        userGuideScoreLevel = null
    }

    /**
     * For example, with "0" in memory and "123" stored, the second check reads "123", caches it
     * and returns true; if nothing is stored, it returns false.
     */
    fun isAiTalkerUserActivate(): Boolean {
        if (!TextUtils.isEmpty(mCurrentTalkUserId) && mCurrentTalkUserId != "0") {
            return true // 内存中找到，直接返回
        }

        //重新去sp中获取一遍
        mCurrentTalkUserId = getAITalkUserId()

        //根据目前是否有效
        if (!TextUtils.isEmpty(mCurrentTalkUserId) && mCurrentTalkUserId != "0") {
            return true
        }
        return false
    }


    /**
     * The voice and both languages are fixed values and are not read from the config.
     */
    fun getDefaultVoiceName():String {
        return "en-US-NancyNeural"
    }

    fun getLocalLanguage():String{
        return "zh-CN"
    }

    fun getTargetLanguage():String{
        return "en-US"
    }

    /**
     * Loads lazily from preferences. When nothing is stored, it returns a new default
     * AiTalkConfigInfo without caching it, so each call retries preferences and gets a fresh
     * instance.
     */
    fun getAITalkAppConfigInfo(): AiTalkConfigInfo {
        if (mAiTalkConfigInfo == null) {
            val configJson = AiTalkRepository.useSharePrefs().getString("SP_KEY_CONFIG_INFO")
            if (!TextUtils.isEmpty(configJson)) {
                mAiTalkConfigInfo = Gson().fromJson(configJson, AiTalkConfigInfo::class.java)
            } else {
                Log.d("logGeniusConfig", "getAppConfigInfo is empty")
            }
        }
        if (mAiTalkConfigInfo == null) {
            return AiTalkConfigInfo()
        }
        return mAiTalkConfigInfo!!
    }

    /**
     * Updates the cache before writing the JSON, so later reads skip parsing.
     */
    fun setAITalkAppConfigInfo(configInfo: AiTalkConfigInfo?) {
        if (configInfo == null) {
            return
        }
        mAiTalkConfigInfo = configInfo
        Log.d("logGeniusConfig", "saveAppConfigInfo " + Gson().toJson(configInfo))
        AiTalkRepository.useSharePrefs().putString("SP_KEY_CONFIG_INFO", Gson().toJson(configInfo))
    }

    /**
     * The fast path reads the cache without a lock. The lock on the class covers the first build,
     * so two threads cannot each create and store a different id.
     */
    fun getAITalkPhoneDeviceId(): String? {
        if (!TextUtils.isEmpty(mCurrentTalkDeviceId)) {
            return mCurrentTalkDeviceId
        }
        return synchronized(AiTalkAppInfo::class.java) {
            var deviceId: String? = AiTalkRepository.useSharePrefs().getString("SP_KEY_DEVICEID", "")
            Log.i(TAG, "sp old deviceId $deviceId")
            // With nothing stored, it builds "And.<suffix>.aitalk" from the android id, or from a
            // random UUID when Settings gives none. It then saves the id, so later launches reuse
            // it.
            if (TextUtils.isEmpty(deviceId)) {
                val androidId = Settings.Secure.getString(AppContextUtils.getContext().contentResolver, "android_id")
                val idSuffix: String
                if (!TextUtils.isEmpty(androidId)) {
                    idSuffix = deviceId + androidId
                    Log.i(TAG, "android id: $androidId")
                } else {
                    idSuffix = deviceId + UUID.randomUUID()
                    Log.i(TAG, "can't get android id , random $idSuffix")
                }
                val newDeviceId = "And.$idSuffix.aitalk"
                AiTalkRepository.useSharePrefs().putString("SP_KEY_DEVICEID", newDeviceId)
                Log.i(TAG, "save sp new deviceId $newDeviceId")
                deviceId = newDeviceId
            }
            mCurrentTalkDeviceId = deviceId
            deviceId
        }
    }

    /**
     * An empty value is not kept as cached, so each call rereads preferences until a non-empty
     * level is stored; a null read returns "".
     */
    fun getAITalkUserGuideScoreLevel(): String {
        if (!TextUtils.isEmpty(userGuideScoreLevel)) {
            return userGuideScoreLevel!!
        }
        val scoreLevel = AiTalkRepository.useSharePrefs().getString("SP_KEY_USER_SCORE_LEVEL")
        userGuideScoreLevel = scoreLevel
        return scoreLevel ?: ""
    }

    fun setAITalkUserGuideScoreLevel(string: String) {
        userGuideScoreLevel = string
        AiTalkRepository.useSharePrefs().putString("SP_KEY_USER_SCORE_LEVEL", string)
    }

    /**
     * Reads preferences only while the cache is empty or "0", and returns whatever they hold when
     * no user was set.
     */
    fun getAITalkUserId(): String? {
        if (TextUtils.isEmpty(mCurrentTalkUserId) || mCurrentTalkUserId == "0") {
            mCurrentTalkUserId = AiTalkRepository.useSharePrefs().getString("SP_KEY_USERID", "")
        }
        return mCurrentTalkUserId
    }

    /**
     * Uses the same cache rule as the score level: a null or empty value is reread, and a null
     * read returns "".
     */
    fun getAITalkUserInputNickName(): String {
        if (!TextUtils.isEmpty(userGuideInputNickName)) {
            return userGuideInputNickName!!
        }
        val nickName = AiTalkRepository.useSharePrefs().getString("SP_KEY_USER_INPUT_NICK_NAME")
        userGuideInputNickName = nickName
        return nickName ?: ""
    }

    fun setAITalkUserInputNickName(inputNickName: String) {
        userGuideInputNickName = inputNickName
        AiTalkRepository.useSharePrefs().putString("SP_KEY_USER_INPUT_NICK_NAME", inputNickName)
    }

    /**
     * Caches the object and stores it as JSON under SP_KEY_USER_INFO.
     */
    fun setAITalkUserInfo(userInfo: AiTalkUserInfo?) {
        if (userInfo == null) {
            return
        }
        mAiTalkUserInfo = userInfo
        AiTalkRepository.useSharePrefs().putString("SP_KEY_USER_INFO", Gson().toJson(mAiTalkUserInfo))
    }

    /** The user info in the newer screens' model, stored under the same key. */
    fun setAITalkUserInfo(userInfo: android.talk.ai.data.network.response.AiTalkUserInfo?) {
        // Shares the SP_KEY_USER_INFO key with the other overload, so whichever ran last is what
        // preferences hold.
        if (userInfo == null) {
            return
        }
        AiTalkRepository.useSharePrefs().putString("SP_KEY_USER_INFO", Gson().toJson(userInfo))
    }

    /** Sends the user's subscription state (pref subs_status) to the analytics profile. */
    fun updateUserProperties() {
        // Sends 6 when subs_status was never stored.
        android.talk.ai.data.analytics.GeniusEventHelper.updateProperty(
            "subsStatus", AiTalkRepository.useSharePrefs().getInt("subs_status", 6)
        )
    }

    /**
     * Like the other key getters below, an empty config value returns "" and a non-empty one is
     * passed through AppUtils.decode.
     */
    fun getMircoSoftSpeechRegion(): String {
        val mircoSoftSpeechRegion = getAITalkAppConfigInfo().mircoSoftSpeechRegion
        if (!TextUtils.isEmpty(mircoSoftSpeechRegion)) {
            return AppUtils.decode(mircoSoftSpeechRegion)
        }
        return ""
    }

    fun getMircoSoftSpeechSubscriptionKey(): String {
        val mircoSoftSpeechSubscriptionKey = getAITalkAppConfigInfo().mircoSoftSpeechSubscriptionKey
        if (!TextUtils.isEmpty(mircoSoftSpeechSubscriptionKey)) {
            val subscriptionKey = AppUtils.decode(mircoSoftSpeechSubscriptionKey)
            Log.d("logGeniusConfig", "getMircoSoftSpeechSubscriptionKey")
            return subscriptionKey
        }
        return ""
    }

    fun getShengTongAppkey(): String {
        val shengTongAppkey = getAITalkAppConfigInfo().shengTongAppkey
        if (!TextUtils.isEmpty(shengTongAppkey)) {
            return AppUtils.decode(shengTongAppkey)
        }
        return ""
    }

    fun getShengTongSecretkey(): String {
        val shengTongSecretkey = getAITalkAppConfigInfo().shengTongSecretkey
        if (!TextUtils.isEmpty(shengTongSecretkey)) {
            return AppUtils.decode(shengTongSecretkey)
        }
        return ""
    }

    /**
     * A lock value of 1 locks content only for a user without a subscription. For example, (1, not
     * subscribed) gives true, while null, 0 or a subscribed user gives false.
     */
    fun isLockedBySubscribedOrNot(subscribeLock: Int?): Boolean {
        return !isCurentUserSubscription() && subscribeLock != null && subscribeLock == 1
    }

    /** Whether the user has bought or subscribed, under the name the feedback screen uses. */
    val isPurchaseAndSub: Boolean
        get() = isCurentUserSubscription()

    /**
     * Only isCnTestSub == 1 counts as subscribed.
     */
    fun isCurentUserSubscription(): Boolean {
        return getAITalkAppConfigInfo().isCnTestSub == 1
    }

    /**
     * Recognizer and TTS type 1 selects Microsoft and 0 selects the system engine; any other value
     * makes both checks false.
     */
    fun isUseMicroSoftAsr(): Boolean {
        return getAITalkAppConfigInfo().recognizedType == 1
    }

    /**
     * Talk score type 1 selects Microsoft and 0 selects ShengTong; any other value makes both
     * checks false.
     */
    fun isUseMicroSoftTalkScore(): Boolean {
        return getAITalkAppConfigInfo().talkscoreType == 1
    }

    fun isUseMircoSoftTts(): Boolean {
        return getAITalkAppConfigInfo().textToSpeechType == 1
    }

    fun isUseShengtongTalkScore(): Boolean {
        return getAITalkAppConfigInfo().talkscoreType == 0
    }

    fun isUseSystemAsr(): Boolean {
        return getAITalkAppConfigInfo().recognizedType == 0
    }

    fun isUseSystemTts(): Boolean {
        return getAITalkAppConfigInfo().textToSpeechType == 0
    }


    /** The request the test topic "Test Sensitive Reply" sends (test mode only). */
    fun getTestSensitiveRequest(): String = "Test sensitive request"

    /** The terms were agreed on the other version's banner guides: the app's start reads the same agreement. */
    fun agreeTermsInit() {
        // Writes privacy_agreed as true.
        AiTalkRepository.useSharePrefs().putBoolean("privacy_agreed", true)
    }
}
