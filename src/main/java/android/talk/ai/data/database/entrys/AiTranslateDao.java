package android.talk.ai.data.database.entrys;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * The translate tool's conversation of one user, oldest first. The suspend methods take a trailing
 * Continuation.
 */
public interface AiTranslateDao {
    Object queryUserId(String userId, Continuation<? super List<AiTranslateEntry>> continuation);

    Object insertTranslate(AiTranslateEntry aiTranslateEntry, Continuation<? super Unit> continuation);

    Object deleteUserId(String userId, Continuation<? super Unit> continuation);
}
