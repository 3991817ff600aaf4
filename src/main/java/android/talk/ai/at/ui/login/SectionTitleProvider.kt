/*
 * Maps a list position to the fast-scroll indicator for that row, giving a letter only at section
 * headers.
 */
package android.talk.ai.at.ui.login

import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import java.util.Locale

// Section headers supply the fast-scroll indicator letter; other rows have none
class SectionTitleProvider(private val countryNames: List<AiTalkCountryRegionActivity.CountryCode>?) :
    Function1<Int, FastScrollItemIndicator?> {
    override fun invoke(position: Int): FastScrollItemIndicator? {
        // getOrNull yields null for a null list or an out-of-range position, so no indicator is
        // shown.
        val item: AiTalkCountryRegionActivity.CountryCode? = countryNames?.getOrNull(position)
        return if (item != null && item.isSectionHeader) {
            FastScrollItemIndicator.Text(
                item.chineseCapital.uppercase(
                    Locale.ROOT
                )
            )
        } else null
    }
}
