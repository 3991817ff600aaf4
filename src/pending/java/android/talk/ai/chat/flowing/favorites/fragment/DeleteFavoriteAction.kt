/*
 * Drops one favorite from the fragment's adapter list, refreshes the list, then sets the loading
 * flag from whether the list became empty.
 */
package android.talk.ai.chat.flowing.favorites.fragment

import android.talk.ai.data.database.favorite.AiTalkFavoriteEntry

class DeleteFavoriteAction(
    private val fragment: FavoriteFragment,
    private val data: AiTalkFavoriteEntry
) : () -> Unit {

    override fun invoke() {
        fragment.adapter?.let {
            it.items.remove(data)
            it.notifyDataSetChanged()
        }
        // If the adapter is null, this comparison yields false.
        fragment.setLoading(fragment.adapter?.isEmpty() == true)
    }
}
