package android.talk.ai.data.database.entrys;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Cached phrase translations, looked up by the original text. The suspend methods take a trailing
 * Continuation.
 */
public interface AiPhraseTranslateDao {
    /**
     * Newest row first, so a phrase stored twice gives its latest translation at index 0.
     */
    Object querySpeechText(String speechText, Continuation<? super List<AiPhraseTranslateEntry>> continuation);

    Object insertPhraseTranslate(AiPhraseTranslateEntry aiPhraseTranslateEntry, Continuation<? super Unit> continuation);
}
