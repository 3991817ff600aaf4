/*
 * Builds a favorite entry from AiTalkData and passes it to upsert on a fresh
 * AiTalkFavoriteDaoImpl.
 */
package android.talk.ai.chat.flowing.favorites

import android.talk.ai.data.database.favorite.AiTalkFavoriteDaoImpl
import android.talk.ai.data.database.favorite.AiTalkFavoriteEntry

suspend fun FavoritesHistoryViewOpts.insertHistory(aiTalkData: AiTalkData) {
    aiTalkData.apply {
        AiTalkFavoriteDaoImpl().apply {
            // Kind 1 maps to 1 and any other kind to 2; the timestamp is the call time.
            AiTalkFavoriteEntry(
                if (kind == 1) 1 else 2,
                setCode(),
                System.currentTimeMillis(),
                getSentence() ?: "",
                getParaphrase() ?: ""
            ).apply {
                upsert(context, this)
            }
        }
    }
}
