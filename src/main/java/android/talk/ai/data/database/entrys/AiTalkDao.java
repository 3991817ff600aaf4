/*
 * Declares the storage operations for AiTalkEntry rows: lookups by unique id, theme code, session
 * code and scenes code (whole or by page), single-row insert, update, upsert and delete, and a
 * Flow from getPaging.
 */
package android.talk.ai.data.database.entrys;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public interface AiTalkDao {
    /**
     * Each method taking a Continuation is a Kotlin suspend function: a Java caller passes a
     * Continuation that receives the result, and the returned Object is either that result or the
     * coroutine-suspended marker.
     */
    Object queryMessageUniqueId(String uniqueId, long test, Continuation<? super List<AiTalkEntry>> continuation);

    Object queryThemeCode(String themeCode, Continuation<? super List<AiTalkEntry>> continuation);

    Object queryScenesCode(String scenesCode, String sessionCode, Continuation<? super List<AiTalkEntry>> continuation);

    Object queryScenesCodePaging(String scenesCode, String sessionCode, int page, int pageSize, Continuation<? super List<AiTalkEntry>> continuation);

    Object querySessionCode(String sessionCode, Continuation<? super List<AiTalkEntry>> continuation);

    Object insertAiTalk(AiTalkEntry aiTalkEntry, Continuation<? super Unit> continuation);

    Object deleteAiTalk(AiTalkEntry aiTalkEntry, Continuation<? super Unit> continuation);

    Object updateAiTalk(AiTalkEntry aiTalkEntry, Continuation<? super Unit> continuation);

    Object upsertAiTalk(AiTalkEntry aiTalkEntry, Continuation<? super Unit> continuation);

    Flow getPaging(int page);
}
