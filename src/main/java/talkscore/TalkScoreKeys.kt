package talkscore

/**
 * The Bundle keys TalkScoreService.init reads the engine's credentials from. The spellings are the
 * ones the other speech engines read ("MircoSoft…" included), so they must stay as they are.
 */
object TalkScoreKeys {
    @JvmStatic
    fun getAppKey(): String = "ShengTongAppkey"

    @JvmStatic
    fun getSecretKey(): String = "ShengTongSecretkey"

    @JvmStatic
    fun getSubscriptionKey(): String = "MircoSoftSpeechSubscriptionKey"

    @JvmStatic
    fun getRegion(): String = "MircoSoftSpeechRegion"
}
