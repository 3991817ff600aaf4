/*
 * Defines a favorites table row; each constructor field becomes a column.
 */
package android.talk.ai.data.database.favorite

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

//收藏表
@Entity
data class AiTalkFavoriteEntry(
    /**
     * 收藏类型
     */
    val type: Int,
    @NonNull val scenesCode: String,
    val favTime: Long,// 收藏时间,
    @NonNull val textOrigin: String,// 原文,
    @NonNull val paraphrase: String,    /* 翻译,释义 */
) {
    /**
     * Left at 0 until insert; the DAO's `nullif` turns 0 into a generated id.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
