package model

import source.PhraseSource

/**
 * One suggested phrase of the suggestion screen: its streamed text, its streamed translation and
 * whether that translation is shown, plus the favorite view of the same item (code, sentence,
 * paraphrase, fav), which PhraseItemAdapter reads for type 2 (the class it imports as
 * data.PhraseData is this one).
 *
 * Fields Java reads directly are @JvmField; the Kotlin callers' names for the same state
 * (sourceText, translatedText, showingTranslation) are properties over those fields, so what the
 * click listener writes is what the binder shows.
 */
class PhraseData(
    val source: PhraseSource,
    roleCode: String?
) {
    /** The scene code the phrase belongs to; favorites are stored under it. */
    @JvmField
    val code: String? = roleCode

    /** The phrase text as streamed so far. */
    @JvmField
    var sentence: String = ""

    /** The translation; null until one has been streamed. */
    @JvmField
    var translation: String? = null

    /** The translation as the favorite store reads it; kept equal to [translation]. */
    @JvmField
    var paraphrase: String? = null

    @JvmField
    var translationShown: Boolean = false

    @JvmField
    var fav: Boolean = false

    /** True while the phrase or its translation is streaming. */
    var translateStarted: Boolean = false

    /** True once a translation has been streamed; later clicks only toggle it. */
    var translateFinished: Boolean = false

    var sourceText: String
        get() = sentence
        set(value) {
            sentence = value
        }

    var translatedText: String?
        get() = translation
        set(value) {
            translation = value
            paraphrase = value
        }

    var showingTranslation: Boolean
        get() = translationShown
        set(value) {
            translationShown = value
        }
}
