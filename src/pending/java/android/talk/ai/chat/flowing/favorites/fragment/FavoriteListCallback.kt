/*
 * Applies a loaded favorites list to the fragment: a non-empty result replaces the adapter items,
 * while a null or empty result only switches loading on and leaves the adapter unchanged.
 */
package android.talk.ai.chat.flowing.favorites.fragment

import android.talk.ai.data.database.favorite.AiTalkFavoriteEntry

class FavoriteListCallback(
    private val fragment: FavoriteFragment
) : (ArrayList<AiTalkFavoriteEntry>?) -> Unit {

    override fun invoke(result: ArrayList<AiTalkFavoriteEntry>?) {
        if (result.isNullOrEmpty()) {
            fragment.setLoading(true)
        } else {
            fragment.setLoading(false)
            fragment.adapter?.setItems(result)
        }
    }
}
