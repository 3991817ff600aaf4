package guide

/** A language row of the language steps; only open languages can be learned now. */
class LanguageItem(@JvmField val iconRes: Int, @JvmField val name: String, @JvmField val sub: String, @JvmField val open: Boolean)
