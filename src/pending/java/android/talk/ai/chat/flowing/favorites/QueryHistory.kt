/*
 * Builds a favorite entry from AiTalkData, passes it to exitst on a fresh AiTalkFavoriteDaoImpl,
 * gives the result to setFav, then redraws the favorites icon.
 */
package android.talk.ai.chat.flowing.favorites

import android.talk.ai.data.database.favorite.AiTalkFavoriteDaoImpl
import android.talk.ai.data.database.favorite.AiTalkFavoriteEntry
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FavoritesHistoryViewOpts.queryHistory(aiTalkData: AiTalkData, ivFavorites: ImageView) {
    aiTalkData.apply {
        AiTalkFavoriteDaoImpl().apply {
            // Kind 1 stays 1; any other kind becomes 2.
            AiTalkFavoriteEntry(
                if (kind == 1) 1 else 2,
                setCode(),
                System.currentTimeMillis(),
                getSentence() ?: "",
                getParaphrase() ?: ""
            ).apply {
                // Inside this block this is the result of exitst, not the entry.
                exitst(context, this).apply {
                    setFav(this)

                    // The icon is updated on the main thread
                    withContext(Dispatchers.Main) {
                        ivFavorites.showFavoriteIcon(aiTalkData)
                    }
                }
            }
        }
    }
}
