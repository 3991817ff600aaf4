/*
 * Drives a favorite-star ImageView for one phrase. bind records which phrase the view now shows,
 * then either paints the icon from the phrase's cached isFavorite flag or looks the phrase up in
 * the favorite store on IO and paints the result on Main. A click flips the flag, repaints at
 * once, and queues an upsert or delete on a single-thread IO dispatcher, so writes keep click
 * order. A shared weak map from view to phrase lets a late lookup drop its result once the view
 * shows another phrase.
 */
package android.talk.ai.at.ui.favorites

import android.content.Context
import android.talk.ai.at.DrawableIds
import android.talk.ai.data.database.favorite.AiTalkFavoriteDaoImpl
import android.talk.ai.data.database.favorite.AiTalkFavoriteEntry
import android.widget.ImageView
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoritesHistoryViewOpts(val context: Context, private val viewModelScope: CoroutineScope) {

    // 收藏状态相关tag，默认为白色星星
    data class FavoritesHistoryResources(val iconFavDone: Int = DrawableIds.icon_fav_white_done,
                                         val iconFavNone: Int = DrawableIds.icon_fav_white
                                        )
    /**
     * Replaced on every bind, and read again on each click, so icons use the set passed to this
     * instance's latest bind.
     */
    var resources = FavoritesHistoryResources()

    // Shared by all instances, since the callers make a new one on every bind.
    companion object {
        // The phrase each view was most recently bound to.
        private val boundPhrases = WeakHashMap<ImageView, AiTalkPhrase2>()

        // Favorite writes run one at a time, in the order they were requested.
        private val writeDispatcher = Dispatchers.IO.limitedParallelism(1)
    }


    fun bind(ivFavorites: ImageView, aiTalkPhrase: AiTalkPhrase2, aiTallFavResource: FavoritesHistoryResources = FavoritesHistoryResources()) {
        resources = aiTallFavResource
        // Must come before refreshFavorite so the identity check after the lookup sees this
        // phrase.
        boundPhrases[ivFavorites] = aiTalkPhrase
        refreshFavorite(ivFavorites, aiTalkPhrase)
    }

    private fun toFavoriteEntry(aiTalkData: AiTalkPhrase2): AiTalkFavoriteEntry {
        return AiTalkFavoriteEntry(aiTalkData.type,
            aiTalkData.textOrigin ?: "",
            System.currentTimeMillis(),
            aiTalkData.text ?: "",
            aiTalkData.translation ?: ""
        )
    }

    private fun refreshFavorite(ivFavorites: ImageView, aiTalkData: AiTalkPhrase2) {
        // A cached true skips the store lookup; only phrases flagged false are checked.
        if (aiTalkData.isFavorite) {
            applyFavoriteIcon(ivFavorites, aiTalkData)
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val entry = toFavoriteEntry(aiTalkData)
                // The result is stored back on the phrase, so a later bind of a favorited phrase
                // paints without a lookup.
                aiTalkData.isFavorite = AiTalkFavoriteDaoImpl().exitst(context, entry)
                withContext(Dispatchers.Main) {
                    // If a recycled view was bound to phrase A, then to B before A's lookup
                    // returned, A's result is dropped and B's icon and listener stay as they are.
                    if (boundPhrases[ivFavorites] === aiTalkData) {
                        applyFavoriteIcon(ivFavorites, aiTalkData)
                    }
                }
            }
        }
    }

    private fun applyFavoriteIcon(ivFavorites: ImageView, aiTalkData: AiTalkPhrase2) {
        ivFavorites.setImageResource(if (aiTalkData.isFavorite) resources.iconFavDone else resources.iconFavNone)
        ivFavorites.setOnClickListener {
            onFavoriteClick(aiTalkData, ivFavorites)
        }
    }

    private fun onFavoriteClick(aiTalkData: AiTalkPhrase2, ivFavorites: ImageView) {
        // 禁止收藏空文本
        if (aiTalkData.text.length == 0) {
            return
        }

        // 翻转收藏状态
        aiTalkData.isFavorite = !aiTalkData.isFavorite

        // 刷新显示
        applyFavoriteIcon(ivFavorites, aiTalkData)

        // 收藏则写入记录，取消收藏则删除记录
        if (aiTalkData.isFavorite) {
            insertHistory(aiTalkData)
        } else {
            deleteHistory(aiTalkData)
        }
    }

    private fun deleteHistory(aiTalkData: AiTalkPhrase2) {
        // The entry's fields are read when the job runs on the shared writer.
        viewModelScope.launch(writeDispatcher) {
            val entry = AiTalkFavoriteEntry(aiTalkData.type,
                aiTalkData.textOrigin ?: "",
                System.currentTimeMillis(),
                aiTalkData.text ?: "",
                aiTalkData.translation ?: ""
            )
            AiTalkFavoriteDaoImpl().delete(
                context,
                entry
            )
        }
    }

    private fun insertHistory(aiTalkData: AiTalkPhrase2){
        viewModelScope.launch(writeDispatcher) {
            val entry = AiTalkFavoriteEntry(aiTalkData.type,
                aiTalkData.textOrigin ?: "",
                System.currentTimeMillis(),
                aiTalkData.text ?: "",
                aiTalkData.translation ?: ""
            )
            AiTalkFavoriteDaoImpl().upsert(context, entry)
        }
    }

    /**
     * isFavorite is mutable because lookups and clicks write the state back onto the phrase
     * itself.
     */
    interface AiTalkPhrase2 {
        val textOrigin: String?
        var isFavorite: Boolean
        val type: Int
        val text: String
        val translation: String?
    }
}
