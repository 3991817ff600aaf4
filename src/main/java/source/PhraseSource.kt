package source

/**
 * Where a [model.PhraseData] comes from. The suggestion screen builds it with no arguments and
 * hands it to the phrase; nothing reads anything from it.
 */
class PhraseSource
