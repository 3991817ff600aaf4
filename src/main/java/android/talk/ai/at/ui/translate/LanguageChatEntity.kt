package android.talk.ai.at.ui.translate

/**
 * One bubble of the translate tool. type: 1 left, 2 right, 3/4 the listening placeholder on the
 * left/right. text holds the translation and translatedText the recognized speech. The view model
 * names the same fields position, speechText and the language tags.
 */
data class LanguageChatEntity(
    val type: Int,
    val text: String,
    val translatedText: String,
    val status: TranslateChatMessageStatus,
    val fromLanguage: String,
    val toLanguage: String
) {
    companion object {
        /** The form the view model builds from a stored row. */
        operator fun invoke(
            position: Int,
            translatedText: String,
            speechText: String,
            status: TranslateChatMessageStatus,
            speechLangRegionSubtags: String,
            translateLandRegionSubtags: String
        ) = LanguageChatEntity(position, speechText, translatedText, status, speechLangRegionSubtags, translateLandRegionSubtags)
    }

    val position: Int get() = type
    val speechText: String get() = text
    val speechLangRegionSubtags: String get() = fromLanguage
    val translateLandRegionSubtags: String get() = toLanguage
}
