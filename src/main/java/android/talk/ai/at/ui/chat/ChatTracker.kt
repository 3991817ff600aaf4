package android.talk.ai.at.ui.chat

import android.os.Handler
import android.os.Looper
import app.tts.TtsManager
import listeners.PopupCallback
import logging.AppLogger

/**
 * Reads chat messages aloud through the app's TTS manager and tracks which message is playing.
 *
 * Play states: 0 idle, 1 preparing, 2 playing, 3 stopped or done. One message plays at a time: a
 * new id stops the current one. Pieces played under the id that is playing (the streamed reply,
 * sentence by sentence) queue behind it, and the message reports 3 when the last piece is done.
 * States reach the listener on the main thread.
 */
object ChatTracker {
    private const val TAG = "tagChatTracker"

    var playingId: String = ""
        private set

    var playState: Int = 0
        private set

    private var listener: ((String, Int) -> Unit)? = null
    private val pending = ArrayDeque<String>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The manager's engines report start as onCancel, done as onSelect and errors as onResult (see
     * tts.TtsUtteranceListener and speech.tts.SynthesisEventHandler).
     */
    private val ttsListener = object : PopupCallback {
        override fun onSelect(text: String?) = onMain { onPieceDone() }
        override fun onClick(text: String?) {}
        override fun onResult(res: Int?, value1: String?, value2: String?) = onMain { onPieceDone() }
        override fun onDismiss(text: String?) {}
        override fun onCancel(text: String?) = onMain { if (playState == 1) update(2) }
        override fun onItemChange(position: Int, text: String?) {}
    }
    private var listening = false

    fun setPlayStateListener(listener: (String, Int) -> Unit) {
        this.listener = listener
        if (!listening) {
            // The manager holds listeners weakly; this object keeps its own alive.
            TtsManager.addListener(ttsListener)
            listening = true
        }
    }

    /** Plays [text] under [playId]; [cacheEnable] lets the manager use and keep a cached audio file. */
    fun play(playId: String, text: String, cacheEnable: Boolean = true) {
        AppLogger.log(TAG, "play $playId state:$playState text:$text")
        if (text.isEmpty()) return
        if (playId == playingId && (playState == 1 || playState == 2)) {
            pending.addLast(text)
            return
        }
        if (playState == 1 || playState == 2) {
            TtsManager.stop()
            update(3)
        }
        pending.clear()
        playingId = playId
        update(1)
        speak(text, cacheEnable)
    }

    /** Keeps [text] as the message [id]; with [play] true it is read aloud at once. */
    fun trackMessage(id: String, text: String, play: Boolean) {
        if (play) play(id, text, true)
    }

    /** A reply turned out to be a sensitive one: what was read of it so far is stopped. */
    fun onSensitiveReply() {
        stopPlay()
    }

    fun stopPlay() {
        pending.clear()
        if (playState == 1 || playState == 2) {
            TtsManager.stop()
            update(3)
        }
    }

    /** The screen is gone: playback stops and no listener is told any more. */
    fun release() {
        listener = null
        pending.clear()
        if (playState == 1 || playState == 2) TtsManager.stop()
        playState = 0
        playingId = ""
    }

    private fun speak(text: String, cacheEnable: Boolean) {
        if (!TtsManager.isInitialized()) {
            // Nothing would ever report back, so the message ends at once.
            AppLogger.log(TAG, "tts not ready, $playingId ends")
            mainHandler.post { onPieceDone() }
            return
        }
        TtsManager.speak(text, cacheEnable, cacheEnable)
    }

    private fun onPieceDone() {
        if (playState != 1 && playState != 2) return
        val next = pending.removeFirstOrNull()
        if (next != null) {
            TtsManager.speak(next, false, false)
        } else {
            update(3)
        }
    }

    private fun update(state: Int) {
        playState = state
        listener?.invoke(playingId, state)
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
