package com.reddit.indicatorfastscroll

/**
 * Stand-in for reddit's indicator-fast-scroll library (not on Maven Central): what a row shows in
 * the fast-scroll bar, a letter or an icon.
 */
sealed class FastScrollItemIndicator {
    data class Text(val text: String) : FastScrollItemIndicator()

    data class Icon(val iconRes: Int) : FastScrollItemIndicator()
}
