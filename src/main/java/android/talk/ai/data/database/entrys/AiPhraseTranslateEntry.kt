package android.talk.ai.data.database.entrys

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

//短语翻译缓存表
@Entity
data class AiPhraseTranslateEntry(
    /**
     * 0 means not yet stored. The DAO's nullif turns it into NULL so SQLite assigns the key.
     */
    @PrimaryKey(autoGenerate = true) val id: Int,
    @NonNull val speechText: String,// 原文
    @NonNull val translatedText: String,// 译文
    @NonNull val speechLang: String,// 原文语言, e.g. "en-US"
    @NonNull val translateLang: String,// 译文语言, e.g. "zh-CN"
)
