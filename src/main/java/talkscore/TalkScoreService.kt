package talkscore

import android.content.Context
import android.os.Bundle
import android.talk.ai.base.service.TextType
import asrcallback.AsrListener
import scorelistener.TalkScoreListener

/**
 * A pronunciation-score engine (ShengTong or Microsoft; the config chooses). One instance is shared
 * through ServiceLocator, so it stays usable after release(): the next score() starts afresh.
 */
interface TalkScoreService {
    /** args carries the engine's credentials under the TalkScoreKeys names. */
    fun init(context: Context, language: String, args: Bundle)

    /**
     * Scores the user saying text. referenceId is the recorded voice file when the engine scores a
     * file (Microsoft) and empty when the engine records by itself (ShengTong); format is its
     * format ("wav"). The outcome goes to the listeners set at the time it arrives, so listeners
     * set right after this call hear it.
     */
    fun score(text: String, textType: TextType, referenceId: String, format: String)

    /** Hears the recording steps of an engine that records by itself. */
    fun setAsrListener(listener: AsrListener)

    fun setScoreListener(listener: TalkScoreListener)

    /** Halts the recording or scoring under way (the screen is paused). */
    fun pause()

    /** Ends the recording or scoring under way; what was already heard is still scored. */
    fun stop()

    /** Frees the engine's resources and forgets the listeners. */
    fun release()
}
