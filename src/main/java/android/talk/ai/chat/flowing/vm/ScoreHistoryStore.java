package android.talk.ai.chat.flowing.vm;

import android.content.Context;
import android.talk.ai.data.database.scenes.embedded.AiTalkScenesEntryInfo;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class ScoreHistoryStore {
    public static final ScoreInfo createScoreInfo(ScoreHistoryStore store, int done, int all) {
        store.getClass();
        // 100 / all is integer division. For done 3, all 7: 14 * 3 * 0.33 = 13.86, stored as 13.
        // all 0 throws ArithmeticException.
        float score = (float) done * (100 / all) * 0.33F;
        return new ScoreInfo(done, all, (int) score);
    }

    /**
     * Saves the scene's scores on Dispatchers.IO; the body is FlowingScoreTakeOver's.
     */
    public final void insertSceneDealHistory(FlowingInfoSource flowingInfoSource, Context context, CoroutineScope coroutineScope, ArrayList<AiTalkScenesEntryInfo> arrayList, Function0<Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "everyScore");
        new FlowingScoreTakeOver().insertSceneDealHistory(flowingInfoSource, context, coroutineScope, arrayList, callback);
    }
}
