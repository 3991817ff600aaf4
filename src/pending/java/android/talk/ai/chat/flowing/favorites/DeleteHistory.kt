/*
 * Builds a favorite entry from AiTalkData and passes it to delete on a fresh
 * AiTalkFavoriteDaoImpl.
 */
package android.talk.ai.chat.flowing.favorites

import android.talk.ai.data.database.favorite.AiTalkFavoriteDaoImpl
import android.talk.ai.data.database.favorite.AiTalkFavoriteEntry

suspend fun FavoritesHistoryViewOpts.deleteHistory(aiTalkData: AiTalkData) {
    aiTalkData.apply {
        AiTalkFavoriteDaoImpl().apply {
            // Kind 1 stays 1 and any other kind becomes 2; null text fields become empty strings.
            AiTalkFavoriteEntry(
                if (kind == 1) 1 else 2,
                setCode(),
                System.currentTimeMillis(),
                getSentence() ?: "",
                getParaphrase() ?: ""
            ).apply {
                delete(context, this)
            }
        }
    }
}
