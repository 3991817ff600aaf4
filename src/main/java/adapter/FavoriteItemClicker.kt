package adapter

import android.talk.ai.data.database.favorite.AiTalkFavoriteEntry

/**
 * The delete button of a FavoriteAdapter row, with the row's position and its favorite.
 */
interface FavoriteItemClicker {
    /**
     * True when the click was handled.
     */
    fun onDeleteClick(position: Int, data: AiTalkFavoriteEntry): Boolean
}
