package config

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.BuildConfig
import android.talk.ai.data.define.AiTalkAppInfo
import android.util.Log
import listeners.PopupCallback
import logging.AppContext

/**
 * The app's switches as the screens ask for them. Each one reads state the app already keeps: the
 * build (flavor, debug), the stored prefs, and AiTalkAppInfo's languages and session; none holds a
 * value of its own.
 */
object FeatureFlags {

    /** The object itself, for callers that reach it as `FeatureFlags.instance`. */
    @JvmField
    val instance: FeatureFlags = this

    /**
     * The phone-login page is reached only through the login-select page's `nav_go_login`, so it
     * always sits in the login NavHost with the select page under it: back pops to that page.
     */
    val isNavigationEnabled: Boolean
        get() = true

    /** True in the DN1 build (flavor "dn1"); this build's flavor is BuildConfig.FLAVOR. */
    @JvmStatic
    fun isDn1(): Boolean = BuildConfig.FLAVOR.equals("dn1", ignoreCase = true)

    /**
     * The DN1 build's switch: no subscription rows in the settings, OceanEngine reports on, and the
     * payment providers configured for it (the pay screen passes it as isDN1). Same value as isDn1.
     */
    @JvmStatic
    fun isEnabled(): Boolean = isDn1()

    /** Debug builds add the test topics (sensitive reply/suggest) to the robot's topic list. */
    @JvmStatic
    fun isTestMode(): Boolean = BuildConfig.DEBUG

    /**
     * The chat's guide hints (the teacher's "tap the mic" hint) show while the help tips are on;
     * SP_KEY_SHOW_HELP_TIPS, the flag that turns all help tips off, turns them off too.
     */
    @JvmStatic
    fun isFeatureGuideEnable(): Boolean =
        !AiTalkRepository.useSharePrefs().getBoolean("SP_KEY_SHOW_HELP_TIPS", false)

    /** The language a recogniser session listens in: the language the user practises. */
    @JvmStatic
    fun language(): String = AiTalkAppInfo.getTargetLanguage()

    /** The language config attached to a recogniser session (AsrSessionState.config). */
    @JvmStatic
    fun asrLanguageConfig(): String = AiTalkAppInfo.getTargetLanguage()

    /** The session sent with OceanEngine reports: the logged-in user's session token. */
    @JvmStatic
    fun getSessionId(): String = AiTalkAppInfo.userSessionToken

    /**
     * Logs the TTS engine's events (init result, synthesis start, first audio, done, saved file,
     * errors). TtsManager keeps its
     * listeners weakly, so the one listener is held here.
     */
    private val ttsListener: PopupCallback = object : PopupCallback {
        override fun onSelect(text: String?) {
            Log.d(AppContext.speakTag(), "tts done $text")
        }

        override fun onClick(text: String?) {
            Log.d(AppContext.speakTag(), "tts synthesis started $text")
        }

        override fun onResult(res: Int?, value1: String?, value2: String?) {
            Log.e(AppContext.speakTag(), "tts error $res $value1 $value2")
        }

        override fun onDismiss(text: String?) {
            Log.d(AppContext.speakTag(), "tts saved $text")
        }

        override fun onCancel(text: String?) {
            Log.d(AppContext.speakTag(), "tts audio started $text")
        }

        override fun onItemChange(position: Int, text: String?) {
            Log.i(AppContext.speakTag(), "tts init ${if (position == 0) "success" else "failed $text"}")
        }
    }

    /** The listener the main screen gives TtsManager after setting up the engine. */
    @JvmStatic
    fun listener(): PopupCallback = ttsListener
}
