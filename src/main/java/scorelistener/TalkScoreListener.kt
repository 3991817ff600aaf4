package scorelistener

/**
 * What a pronunciation-score service reports for one scoring: it started, it finished with a score
 * on the 100-point scale, or it failed. Calls may come on any thread.
 */
interface TalkScoreListener {
    fun onStart()

    fun onFinish(score: Float)

    /** utterenceId is the engine's id of the scored utterance and errorCode its code, when known. */
    fun onError(utterenceId: String?, errorCode: Int?, message: String?)
}
