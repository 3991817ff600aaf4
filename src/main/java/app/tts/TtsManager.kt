/*
 * Acts as a single app-wide text-to-speech front end that other code reaches through its
 * `TtsEngine` methods. `init` picks one engine through `ServiceLoader`, registers a callback on it
 * and passes it the context, language and parameters; it must run before any `speak` that saves a
 * file, since that reads `mContext`. `speak` stays silent until `ready` is true. It then either
 * plays a cached WAV file through its own `MediaPlayer` or hands the text to the engine. Listeners
 * are held weakly and pruned as they are walked.
 */
package app.tts

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.ai.ttsservice.TtsType
import java.io.File
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ServiceLoader
import listeners.PopupCallback
import speech.tts.SpeechTtsEngine
import tts.SystemTextToSpeech
import android.talk.ai.base.utils.VoiceCompletionListener
import android.talk.ai.base.utils.VoicePreparedListener
import engine.EngineInfo
import engine.TtsEngine

object TtsManager : TtsEngine {
    /** The manager itself, for callers that reach it as `TtsManager.instance` (Kotlin and Java). */
    @JvmField
    val instance: TtsManager = this

    /**
     * `lateinit`: reading it before `init` or `setContext` throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var mContext: Context

    @JvmField
    var ttsEngine: TtsEngine? = null

    /**
     * Weak references, so registering a callback does not keep it alive; cleared entries are
     * dropped in `removeListener` and when errors are reported.
     */
    @JvmField
    val listeners = ArrayList<WeakReference<PopupCallback>>()

    /**
     * Set before the engine is loaded, so a second `init` is ignored even when loading found no
     * engine.
     */
    @JvmField
    var initialized = false

    @JvmField
    var mediaPlayer: MediaPlayer? = null

    /**
     * Gates `speak` entirely and gates the engine half of `stop`; nothing in this object sets it.
     */
    @JvmField
    var ready = false

    @JvmStatic
    fun init(context: Context, ttsType: TtsType, language: String?, voiceName: String?, params: Bundle?) {
        Log.d("logTextToSpeechManager", "init language:$language, voiceName:$voiceName ttsType:${ttsType.name}")
        // Only the first call counts; a later call with another type, language or voice is
        // ignored.
        if (initialized) {
            return
        }
        mContext = context
        initialized = true
        var engine: Any? = null
        if (ttsType == TtsType.Microsoft) {
            val engineLoader = ServiceLoader.load(SpeechTtsEngine::class.java)
            try {
                // The first provider found is used; a caught failure leaves `engine` null, so
                // `ttsEngine` stays null and every `?.` call on it does nothing.
                engine = engineLoader.firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ttsEngine = engine as TtsEngine?
        } else {
            val engineLoader = ServiceLoader.load(SystemTextToSpeech::class.java)
            try {
                engine = engineLoader.firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ttsEngine = engine as TtsEngine?
        }
        ttsEngine?.addListener(CommonDialogClickListener())
        // The default voice goes in only for the Microsoft engine and only into a caller-supplied
        // bundle, which is changed in place.
        if (ttsType == TtsType.Microsoft && params != null) {
            params.putString("voiceName", voiceName ?: "en-US-AriaNeural")
        }
        ttsEngine?.setContext(context, language ?: "en-US", params)
    }

    @JvmStatic
    fun removeListener(listener: PopupCallback?) {
        // A null listener removes nothing, not even cleared references.
        if (listener == null) {
            return
        }
        // Removes every entry for this listener, duplicates included, and prunes cleared
        // references on the way.
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val ref = iterator.next()
            if (ref.get() == null) {
                iterator.remove()
                continue
            }
            if (ref.get() == listener) {
                iterator.remove()
                continue
            }
        }
    }

    override fun addListener(listener: PopupCallback?) {
        if (listener == null) {
            return
        }
        // No duplicate check: adding the same callback twice yields two entries, and both are
        // notified on a cached-file error.
        listeners.add(WeakReference(listener))
    }

    /** The manager itself; callers written against a getInstance() accessor reach it this way. */
    @JvmStatic
    fun getInstance(): TtsManager = this

    /** True once the engine has reported a successful init (see CommonDialogClickListener). */
    fun isInitialized(): Boolean = ready

    /** Adds a listener, the same as addListener. */
    fun setListener(listener: PopupCallback?) = addListener(listener)

    /** Switches the voice, the same as setVoice. */
    fun setVoiceName(voiceName: String?) = setVoice(voiceName)

    /** Speaks the text without saving or reading a cached file. */
    fun play(text: String?) = speak(text)

    /** Speaks one practice sentence, the same as play. */
    fun setSentence(text: String?) = speak(text)

    override fun speak(text: String?, needSaveFile: Boolean, canReadFromFile: Boolean, dir: String?) {
        Log.d("logTextToSpeechManager", "startSpeaking text:$text needSaveFile:$needSaveFile, canReadFromFile:$canReadFromFile ")
        if (!ready) {
            return
        }
        // A cached file still playing is stopped first, so two audio sources never overlap.
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
        // With saving requested, the text maps to a per-voice cache path that is read when present
        // and otherwise given to the engine as the target.
        if (needSaveFile) {
            val context = mContext
            val voiceName = getVoiceName()
            var fileName: String? = null
            if (!TextUtils.isEmpty(text)) {
                // Cached audio is named after the MD5 of the text and the voice name
                val md5 = try {
                    val digest = MessageDigest.getInstance("MD5")
                    digest.update(text!!.toByteArray(Charsets.UTF_8))
                    // Each of the 16 digest bytes becomes two hex digits, giving 32 characters;
                    // byte 10 gives "0a" and byte -1 gives "ff".
                    digest.digest().joinToString("") { "%02x".format(it) }
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    ""
                }
                if (!TextUtils.isEmpty(md5)) {
                    // The voice name is part of the key, so the same text in two voices caches as
                    // two files; a null voice name appears as "null".
                    fileName = "${context.getExternalFilesDir(null)}/voice/${md5}_${voiceName}.wav"
                }
            }
            var handled = false
            // Playback from cache needs permission, a non-empty text and an existing file;
            // otherwise the engine is asked to synthesize.
            if (canReadFromFile && fileName != null && File(fileName).exists()) {
                try {
                    // Also frees a player that has already finished, which the earlier check skips
                    // because it only handles a playing player.
                    if (mediaPlayer != null) {
                        if (mediaPlayer!!.isPlaying) {
                            mediaPlayer?.stop()
                        }
                        mediaPlayer?.release()
                        mediaPlayer = null
                    }
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer()
                        mediaPlayer?.setOnPreparedListener(VoicePreparedListener(1))
                        mediaPlayer?.setOnCompletionListener(VoiceCompletionListener(1))
                    }
                    mediaPlayer?.setDataSource(fileName)
                    // `prepare` is synchronous, so `start` runs only after the file is loaded.
                    mediaPlayer?.prepare()
                    mediaPlayer?.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A cache playback failure goes to each live listener as code -1 with the
                    // exception message.
                    val iterator = listeners.iterator()
                    while (iterator.hasNext()) {
                        val listener = iterator.next().get()
                        if (listener == null) {
                            iterator.remove()
                            continue
                        }
                        listener.onResult(-1, "0", e.message)
                    }
                }
                // Set even after a failure, so the engine is not asked to synthesize the text
                // instead.
                handled = true
            }
            if (!handled) {
                // `fileName` may be null here when the text was empty or hashing failed.
                ttsEngine?.speak(text, true, canReadFromFile, fileName)
            }
        } else {
            ttsEngine?.speak(text, false, canReadFromFile)
        }
    }

    /**
     * The engine is stopped only when `ready` is true; the cached-file player is released only
     * while it plays, so a finished player stays until the next cached playback.
     */
    override fun stop() {
        Log.d("logTextToSpeechManager", "stopSpeaking}")
        if (ready) {
            ttsEngine?.stop()
        }
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    override fun getEngineInfo(): EngineInfo? {
        return ttsEngine?.getEngineInfo()
    }

    /**
     * Only the context is replaced; language and params are ignored and the engine is not told.
     */
    override fun setContext(context: Context, language: String?, params: Bundle?) {
        mContext = context
    }

    override fun isSpeaking(): Boolean {
        // True while the engine speaks or a cached file plays. With no engine loaded and no
        // player, this reports not speaking.
        return ttsEngine?.isSpeaking() == true || mediaPlayer?.isPlaying == true
    }

    /**
     * Returns null when no engine was loaded.
     */
    override fun getVoiceName(): String? {
        return ttsEngine?.getVoiceName()
    }

    override fun setVoice(voiceName: String?) {
        ttsEngine?.setVoice(voiceName)
    }

}
