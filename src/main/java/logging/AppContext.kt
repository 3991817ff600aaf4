package logging

import android.app.Application
import android.content.Context
import android.talk.ai.base.utils.AppContextUtils

/** The log tags the app's classes log under, and the context they log with. */
object AppContext {
    const val AI_LOG_TAG = "logAiTalk"

    @JvmStatic
    val context: Context?
        get() = AppContextUtils.getContext()

    @JvmStatic
    fun tag(): String = LogConfig.LOG_GLOBAL_TAG

    @JvmStatic
    fun getTag(): String = tag()

    @JvmStatic
    fun logTag(): String = tag()

    @JvmStatic
    fun getTagPrefix(): String = "log"

    @JvmStatic
    fun tagPrefix(): String = getTagPrefix()

    @JvmStatic
    fun prefix(): String = getTagPrefix()

    @JvmStatic
    fun configTag(): String = "logGeniusConfig"

    @JvmStatic
    fun asrTag(): String = "logSpeechAsr"

    @JvmStatic
    fun scoreTag(): String = "logTalkScore"

    @JvmStatic
    fun speakTag(): String = "logTalkSpeak"

    @JvmStatic
    fun checkInTag(): String = "logDailyCheckIn"

    @JvmStatic
    fun processName(): String = Application.getProcessName() ?: ""
}
