package speech

/** The Bundle keys that hand the Microsoft speech subscription key and region to a speech engine. */
object SpeechConfigKeys {
    @JvmStatic
    fun subscriptionKey(): String = "MircoSoftSpeechSubscriptionKey"

    @JvmStatic
    fun region(): String = "MircoSoftSpeechRegion"
}
