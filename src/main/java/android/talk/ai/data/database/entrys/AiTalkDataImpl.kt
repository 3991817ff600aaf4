/*
 * Thin data-access layer over the Room database: every method gets the database from
 * AiTalkDatabase.getAiTalkDatabase(context) and hands the work to one DAO, covering chat messages,
 * phrase translations and translate-tool history. The class holds no state of its own, so calls
 * can come in any order, but each one is suspend and must run inside a coroutine.
 */
package android.talk.ai.data.database.entrys

import android.content.Context
import android.talk.ai.data.database.AiTalkDatabase

class AiTalkDataImpl {

    suspend fun getAllAiTalksScenesCode(context: Context, code: String, scenesCode: String, page: Int, pageSize: Int): List<AiTalkEntry>? {
        val db = AiTalkDatabase.getAiTalkDatabase(context)
        // Page is zero-based: the offset is page * pageSize, so page 2 with pageSize 20 passes
        // limit 20 and offset 40, and page 0 starts at the first row.
        return db.aiTalkDao().queryScenesCodePaging(code, scenesCode, pageSize, page * pageSize)
    }

    suspend  fun insertAiTalks(context: Context, aiTalkEntry: AiTalkEntry){
        //先根据消息的唯一ID查询所有数据
        val md5Exitst = AiTalkDatabase.getAiTalkDatabase(context).aiTalkDao().queryMessageUniqueId(aiTalkEntry.themeCode, aiTalkEntry.messageUniqueId)
        // The match uses themeCode together with messageUniqueId, so the same unique id under a
        // different theme counts as a new message.
        if (md5Exitst.isEmpty()){
            //如果不存在，就是直接插入
            AiTalkDatabase.getAiTalkDatabase(context).aiTalkDao().upsertAiTalk(aiTalkEntry)
        }else{
            //如果已存在，用这条数据覆盖原本数据
            aiTalkEntry.uid = md5Exitst.first().uid
            // With the stored uid copied in, the upsert replaces the first matching row; if uid
            // were left at 0, Room would generate a new key and add a duplicate.
            AiTalkDatabase.getAiTalkDatabase(context).aiTalkDao().upsertAiTalk(aiTalkEntry)
        }
    }
    /**
     * No lookup happens here, so an entry whose uid is still 0 always becomes a new row, even if
     * its messageUniqueId is already stored.
     */
    suspend  fun upsertAiTalks(context: Context, aiTalkEntry: AiTalkEntry){
        AiTalkDatabase.getAiTalkDatabase(context).aiTalkDao().upsertAiTalk(aiTalkEntry)
    }

    suspend fun getAllAiTalksScenesCode(context: Context, code: String, scenesCode: String  ): List<AiTalkEntry>? {
        val db = AiTalkDatabase.getAiTalkDatabase(context)
        return db.aiTalkDao().queryScenesCode(code, scenesCode)
    }

    suspend fun getAllAiTalksScenesCodeFromTo(context: Context, code: String, scenesCode: String  ): List<AiTalkEntry>? {
        val db = AiTalkDatabase.getAiTalkDatabase(context)
        return db.aiTalkDao().queryScenesCode(code, scenesCode)
    }


    suspend fun getAllAiTalksThemeCode(context: Context, code: String  ): List<AiTalkEntry>? {
        val db = AiTalkDatabase.getAiTalkDatabase(context)
        return db.aiTalkDao().queryThemeCode(code)
    }

    /**
     * Stores one phrase translation; the entry's id 0 lets the table assign the key.
     */
    suspend fun insertAiPhraseTranslate(context: Context, entry: AiPhraseTranslateEntry) {
        AiTalkDatabase.getAiTalkDatabase(context).aiPhraseTranslateDao().insertPhraseTranslate(entry)
    }

    /**
     * Stored translations of speechText, newest first; empty when the phrase was never translated.
     */
    suspend fun queryAiPhraseTranslate(context: Context, speechText: String): List<AiPhraseTranslateEntry> {
        return AiTalkDatabase.getAiTalkDatabase(context).aiPhraseTranslateDao().querySpeechText(speechText)
    }

    /** Stores one finished translation of the translate tool. */
    suspend fun insertAiTranslateEntry(context: Context, entry: AiTranslateEntry) {
        AiTalkDatabase.getAiTalkDatabase(context).aiTranslateDao().insertTranslate(entry)
    }

    /** The user's translate-tool conversation, oldest first. */
    suspend fun getAiTranslateChatEntities(context: Context, userId: String?): List<AiTranslateEntry> {
        return AiTalkDatabase.getAiTalkDatabase(context).aiTranslateDao().queryUserId(userId)
    }

    suspend fun clearAiTranslateChatEntities(context: Context, userId: String?) {
        AiTalkDatabase.getAiTalkDatabase(context).aiTranslateDao().deleteUserId(userId)
    }
}
