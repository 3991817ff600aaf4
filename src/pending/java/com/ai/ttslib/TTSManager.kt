/*
 * Wraps one text-to-speech engine, picked by the init overload that takes a TtsType, and adds
 * playback of previously saved audio through TtsMediaPlayerManager. The engine's callbacks arrive
 * at a single internal listener that passes them on to weakly referenced listeners, so a listener
 * that is garbage collected drops out instead of being kept alive by this singleton. The expected
 * order is: init with a type, wait for onInit with the success code, then call startSpeaking;
 * until then startSpeaking does nothing. initStarted blocks a second init while one is pending,
 * and onInit clears it.
 */
package com.ai.ttslib

import android.content.Context
import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
import com.ai.ttsservice.TtsType
import h3.EngineFactory
import h3.MicrosoftEngine
import h3.PlayerAttacher
import h3.StringResolver
import h3.TtsEngine
import h3.VoiceInfo
import i3.TtsListener
import java.io.File
import java.lang.ref.WeakReference

/**
 * Facade over one engine chosen at init. It sends the engine's callbacks on to weakly held
 * listeners and adds playback of cached audio files.
 *
 * Waits in src/pending: app.tts.TtsManager (same job, engines built) is the one manager, and the
 * callers are pointed at it.
 */
object TTSManager : TtsEngine {
    private val logTag = StringResolver.prefix() + "Manager"
    /**
     * Weak references keep this singleton from holding listeners alive; cleared references are
     * pruned lazily in notifyListeners and removeListener.
     */
    private var listeners = mutableListOf<WeakReference<TtsListener>>()
    /**
     * Set only from the status passed to onInit; it gates startSpeaking and the engine stop in
     * stopSpeaking.
     */
    private var initialized = false
    private var initStarted = false
    private lateinit var appContext: Context
    private var engine: TtsEngine? = null

    /**
     * Only records the context and creates no engine, so speech needs the overload that takes a
     * TtsType.
     */
    override fun init(context: Context, language: String?, bundle: Bundle?) {
        appContext = context
    }

    override fun cacheDir(): String? {
        return engine?.cacheDir()
    }

    override fun startSpeaking(
        text: String?,
        needSaveFile: Boolean,
        canReadFromFile: Boolean,
        filePath: String?
    ) {
        var needSave = needSaveFile
        Log.d(logTag, "startSpeaking text:$text needSaveFile:$needSave, canReadFromFile:$canReadFromFile ")
        if (initialized) {
            if (TtsMediaPlayerManager.isPlaying()) {
                TtsMediaPlayerManager.stopPlayback()
            }
            // With saving requested, a path is derived from the text and the engine's cache
            // directory before anything is played or synthesized.
            if (needSave) {
                val fileName = TtsFileNames.filePathFor(appContext, text, cacheDir())
                // Plays the cached file when allowed; otherwise the engine synthesizes and saves it
                needSave = canReadFromFile && TtsMediaPlayerManager.playFile(fileName, {
                    notifyListeners { onStart("0") }
                }, {
                    notifyListeners { onDone("0", "") }
                }, { error ->
                    notifyListeners { onError("0", -1, error) }
                })
                // needSave is false here when reading was disallowed or playFile returned false
                // (no such file, or playback failed), so the engine synthesizes into that path
                // instead; cached playback reports utterance id "0" to listeners.
                if (!needSave) {
                    engine?.startSpeaking(text, true, canReadFromFile, fileName)
                }
            } else {
                engine?.startSpeaking(text, false, canReadFromFile)
            }
        }
    }

    override fun stopSpeaking() {
        Log.d(logTag, "stopSpeaking}")
        if (initialized) {
            engine?.stopSpeaking()
        }
        // Cached-file playback does not depend on the engine, so it is stopped even before init
        // has completed.
        TtsMediaPlayerManager.stopPlayback()
    }

    override fun isSpeaking(): Boolean {
        // True if either source is producing sound: engine synthesis or cached-file playback.
        return (engine?.isSpeaking() ?: false) || TtsMediaPlayerManager.isPlaying()
    }

    override fun setVoice(voice: String?) {
        engine?.setVoice(voice)
    }

    override fun voiceInfo(): VoiceInfo? {
        return engine?.voiceInfo()
    }

    override fun addListener(listener: TtsListener) {
        listeners.add(WeakReference(listener))
    }

    fun init(
        context: Context,
        ttsType: TtsType,
        language: String?,
        voiceName: String?,
        bundle: Bundle?
    ) {
        Log.d(logTag, "init language:$language, voiceName:$voiceName ttsType:${ttsType.name}")
        // A second call returns while one is pending; after onInit has cleared the flag, a later
        // call builds a new engine and registers another internal listener.
        if (initStarted) {
            return
        }
        appContext = context
        initStarted = true
        engine = if (ttsType == TtsType.Microsoft) {
            EngineFactory.create(MicrosoftEngine::class.java)
        } else {
            EngineFactory.create(PlayerAttacher::class.java)
        }
        // This listener is the only path from the engine to the registered listeners; it also logs
        // the size of successfully saved files.
        engine?.addListener(object : TtsListener {
            override fun onSaveFile(isSuccess: Boolean, filePath: String) {
                if (isSuccess) {
                    logFileSize(filePath)
                }
                notifyListeners({ onSaveFile(isSuccess, filePath) })
            }

            override fun onInit(status: Int, msg: String?) {
                initStarted = false
                // Any status other than the success code leaves startSpeaking inert until init is
                // run again.
                initialized = status == StringResolver.successCode()
                notifyListeners({ onInit(status, msg) })
            }

            override fun onError(utteranceId: String?, errorCode: Int?, errorMsg: String?) {
                notifyListeners({ onError(utteranceId, errorCode, errorMsg) })
            }

            override fun onStartSpeechSynthesis(utteranceId: String?) {
                notifyListeners({ onStartSpeechSynthesis(utteranceId) })
            }

            override fun onDone(utteranceId: String?, synthesizerText: String?) {
                notifyListeners({ onDone(utteranceId, synthesizerText) })
            }

            override fun onStart(utteranceId: String?) {
                notifyListeners({ onStart(utteranceId) })
            }
        })
        // The Microsoft engine receives its voice through the bundle, falling back to a default
        // voice name; with a null bundle the voiceName is not passed on.
        if (ttsType == TtsType.Microsoft && bundle != null) {
            bundle.putString(StringResolver.voiceKey(), voiceName ?: "en-US-AriaNeural")
        }
        // A null language becomes en-US.
        engine?.init(context, language ?: "en-US", bundle)
    }

    private fun logFileSize(filePath: String) {
        val file = File(filePath)
        if (file.exists()) {
            val readableSize = Formatter.formatFileSize(appContext, file.length())
            Log.d(logTag, "fileName: $filePath  fileSize: $readableSize  ")
        } else {
            Log.d(logTag, "fileName: $filePath no exist  ")
        }
    }

    /**
     * Removes every reference to this listener, plus any cleared references met during the walk.
     */
    fun removeListener(listener: TtsListener?) {
        if (listener == null) {
            return
        }
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val ref = iterator.next()
            when (ref.get()) {
                null -> iterator.remove()
                listener -> iterator.remove()
            }
        }
    }

    /**
     * Runs block on each live listener in registration order and drops references whose listener
     * has been collected.
     */
    private fun notifyListeners(block: TtsListener.() -> Unit) {
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next().get()
            if (listener == null) {
                iterator.remove()
            } else {
                listener.block()
            }
        }
    }
}
