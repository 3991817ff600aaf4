package engine

import android.content.Context
import android.os.Bundle
import listeners.PopupCallback

/** A text-to-speech engine as TtsManager drives it: the system one or Microsoft's. */
interface TtsEngine {
    fun addListener(listener: PopupCallback?)

    fun speak(text: String?, needSaveFile: Boolean = false, canReadFromFile: Boolean = false, dir: String? = null)

    fun stop()

    fun getEngineInfo(): EngineInfo?

    fun setContext(context: Context, language: String?, params: Bundle?)

    fun isSpeaking(): Boolean

    fun getVoiceName(): String? = null

    fun setVoice(voiceName: String?) {}

    fun getLanguage(): String? = null

    fun onMessage(message: String?) {}
}
