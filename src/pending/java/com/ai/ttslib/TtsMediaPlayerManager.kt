/*
 * Plays one saved audio file at a time through a single MediaPlayer and reports start, completion
 * and error through callbacks supplied by the caller. playState (0 set when a play begins, 1
 * started, 2 completed, 3 error) lets each callback fire at most once per play. This matters
 * because completion can come from MediaPlayer's completion listener or from a polling Timer that
 * declares the file finished shortly before its end. The public methods, the player callbacks and
 * the timer task all lock this object, so their updates to player and playState do not interleave.
 */
package com.ai.ttslib

import android.media.MediaPlayer
import android.util.Log
import h3.StringResolver
import java.io.File
import java.util.Timer
import java.util.TimerTask

object TtsMediaPlayerManager {
    private val logTag: String = StringResolver.prefix() + "MediaPlayer"
    private var player: MediaPlayer? = null
    /**
     * Combined with player.isPlaying in isPlaying(); stopTimer clears it, so once the timer has
     * declared the file done, the file no longer counts as playing.
     */
    private var timerActive = false
    private var positionTimer: Timer? = null
    private var playState = 0

    @Synchronized
    private fun onPrepared(onStart: (() -> Unit)?, mp: MediaPlayer) {
        val status = playState
        Log.d(logTag, "playVoiceFile prepare status: $status")
        if (status != 1) {
            Log.d(logTag, "playVoiceFile prepare callback")
            playState = 1
            onStart?.invoke()
        }
    }

    @Synchronized
    private fun onCompletion(onCompletion: (() -> Unit)?, mp: MediaPlayer) {
        Log.d(logTag, "playVoiceFile complete status: $playState")
        // The player is released before the state check, so it is dropped even when the timer
        // already reported completion.
        player?.release()
        player = null
        val status = playState
        if (status != 2) {
            Log.d(logTag, "playVoiceFile complete callback")
            playState = 2
            onCompletion?.invoke()
        }
        stopTimer()
    }

    @Synchronized
    fun playFile(
        fileName: String?,
        onStart: (() -> Unit)?,
        onCompletion: (() -> Unit)?,
        onError: ((String) -> Unit)?
    ): Boolean {
        // A null path or a missing or non-regular file returns false without any callback, which
        // lets TTSManager fall back to synthesis.
        if (fileName == null) {
            return false
        }
        val file = File(fileName)
        if (!file.exists() || !file.isFile) {
            return false
        }
        try {
            // Any earlier player is stopped and released first, so at most one MediaPlayer is
            // held.
            val mediaPlayer = player
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.stop()
                }
                mediaPlayer.release()
                player = null
            }
            player = MediaPlayer().apply {
                setOnPreparedListener {
                    onPrepared(onStart, it)
                }
            }
            player?.setOnCompletionListener {
                onCompletion(onCompletion, it)
            }
            // Reset for each new play so that play's start, completion and error callbacks can
            // fire again.
            playState = 0
            player?.setDataSource(fileName)
            // prepare() is synchronous and can throw for a file the player cannot read; that lands
            // in the catch below.
            player?.prepare()
            player?.start()
            // The timer gets the same onCompletion, so an early end it detects fires the callback
            // the completion listener would.
            startTimer(onCompletion)
            return true
        } catch (e: Exception) {
            Log.d(logTag, "playVoiceFile error: $e, status: $playState")
            e.printStackTrace()
            // Guarded like the other callbacks; an exception without a message is reported as an
            // empty string.
            val status = playState
            if (status != 3) {
                playState = 3
                Log.d(logTag, "playVoiceFile error callback")
                onError?.invoke(e.message ?: "")
            }
            stopTimer()
            return false
        }
    }

    private fun startTimer(onCompletion: (() -> Unit)?) {
        // Only one timer polls at a time; a cancelled java.util.Timer cannot be reused, so a new
        // one is created each time.
        positionTimer?.cancel()
        Log.d(logTag, "startTimer")
        positionTimer = Timer()
        timerActive = true
        // Treats playback as done once the remaining time drops below a threshold that depends on the duration
        val task = object : TimerTask() {
            override fun run() {
                synchronized(TtsMediaPlayerManager) {
                try {
                    val it = player ?: return
                    // seconds is truncated: a 4500 ms file gives 4 and completes once under 1200
                    // ms remain (position past 3300); a 2500 ms file gives 2 and uses 1000 ms;
                    // files under 2000 ms use 500 ms.
                    val seconds = it.duration / 1000
                    val position = it.currentPosition
                    Log.d(logTag, "playVoice schedule: ${it.duration}, position:$position")
                    when {
                        seconds > 3 -> {
                            if (it.duration - it.currentPosition < 1200) {
                                Log.d(logTag, "playVoice silent less 1.2s")
                                onTimerDone(onCompletion)
                            }
                        }
                        seconds > 1 -> {
                            if (it.duration - it.currentPosition < 1000) {
                                Log.d(logTag, "playVoice silent less 1s")
                                onTimerDone(onCompletion)
                            }
                        }
                        else -> {
                            if (it.duration - it.currentPosition < 500) {
                                Log.d(logTag, "playVoice silent less 0.5s")
                                onTimerDone(onCompletion)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                }
            }
        }
        // Polls every 100 ms, starting immediately.
        positionTimer?.schedule(task, 0L, 100L)
    }

    @Synchronized
    fun stopPlayback() {
        Log.d(logTag, "stopSpeaking")
        // Only a player that is currently playing is stopped and released here; any other one is
        // left for playFile or onCompletion to release.
        if (player?.isPlaying == true) {
            player?.let {
                it.stop()
                it.release()
            }
            player = null
        }
        stopTimer()
    }

    private fun stopTimer() {
        timerActive = false
        Log.d(logTag, "stopTimer")
        positionTimer?.cancel()
    }

    @Synchronized
    fun onTimerDone(onCompletion: (() -> Unit)?) {
        Log.d(logTag, "timerCallDone status: $playState")
        val status = playState
        if (status != 2) {
            Log.d(logTag, "timerCallDone callback")
            playState = 2
            onCompletion?.invoke()
            stopTimer()
        }
    }

    fun isPlaying(): Boolean {
        // Requires an active timer too, so the tail of a file after the timer has reported
        // completion is not counted as playing.
        return player?.isPlaying == true && timerActive
    }
}
