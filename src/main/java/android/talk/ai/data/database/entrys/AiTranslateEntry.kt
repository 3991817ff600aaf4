package android.talk.ai.data.database.entrys

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

//翻译工具的对话记录表
@Entity
data class AiTranslateEntry(
    val userId: String?,
    val position: Int,// 1 left side, 2 right side
    @NonNull val translatedText: String,
    @NonNull val speechText: String,
    @NonNull val speechLangRegionSubtags: String,// e.g. "en-US"
    @NonNull val translateLandRegionSubtags: String,// e.g. "zh-CN"
    /** 0 means not yet stored; the DAO's nullif lets SQLite assign the key. */
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
)
