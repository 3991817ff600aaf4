/*
 * Serializable value for one language entry; its toString prints every property except name, as a
 * parenthesized, comma-separated list.
 */
package android.talk.ai.at.ui.settings.setting.model

import java.io.Serializable

data class LangInfo(
    val langRegionSubtags: String,
    val name: String,
    val desc: String,
    val langSubtag: String,
    val langScriptSubtags: String
) : Serializable {
    override fun toString(): String {
        return "($langRegionSubtags, $desc, $langSubtag, $langScriptSubtags)"
    }
}
