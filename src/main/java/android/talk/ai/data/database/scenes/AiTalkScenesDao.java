/*
 * Declares the storage operations for AiTalkScenesEntry rows: suspend-style upsert, insert, update
 * and delete, lookup and delete by a leaningId and sceneCode pair, and two list reads that return
 * synchronously.
 */
package android.talk.ai.data.database.scenes;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface AiTalkScenesDao {
    Object queryCondition(long leaningId, String sceneCode, Continuation<? super List<AiTalkScenesEntry>> continuation);

    Object upsertScenes(AiTalkScenesEntry aiTalkScenesEntry, Continuation<? super Unit> continuation);

    Object deleteScenes(AiTalkScenesEntry aiTalkScenesEntry, Continuation<? super Unit> continuation);

    Object updateScenes(AiTalkScenesEntry aiTalkScenesEntry, Continuation<? super Unit> continuation);

    Object insertScenes(AiTalkScenesEntry aiTalkScenesEntry, Continuation<? super Unit> continuation);

    Object deleteCondition(long leaningId, String sceneCode, Continuation<? super Unit> continuation);

    /**
     * It filters by sceneCode as well as leaningId, so the same pair selects the same rows as
     * queryCondition.
     */
    List<AiTalkScenesEntry> getAllScenesByLeaningId(long leaningId, String sceneCode);

    List<AiTalkScenesEntry> getAllScenesByCode(String sceneCode);
}
