/*
 * Room entity for one stored chat message in aitalks_table, looked up by its theme and scene
 * codes.
 */
package android.talk.ai.data.database.entrys

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "aitalks_table")
data class AiTalkEntry (
    @ColumnInfo("from") val from: Int,
    @ColumnInfo("session_code") var sessionCode: String? = null,
    @ColumnInfo("scenes_code") var scenesCode: String,
    @ColumnInfo("theme_code") var themeCode: String,
    @ColumnInfo("message_unique_id") val messageUniqueId: Long, //消息保存序列记录
    @ColumnInfo("message_type") val messageType: Int, //消息类型
    @ColumnInfo("message") var messageString: String? = null
){
    /**
     * Declared outside the constructor, so equals and copy ignore it; 0 means the row is not
     * stored yet.
     */
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0

}
