/*
 * Holds no state. createScoreInfo turns a done/all count into a ScoreInfo whose score is a
 * percentage weighted by 0.33. insertSceneDealHistory checks its arguments and hands the work to a
 * new FlowingScoreTakeOver on each call.
 */
package android.talk.ai.chat.flowing.vm;

import android.content.Context;
import android.talk.ai.data.database.scenes.embedded.AiTalkScenesEntryInfo;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class ScoreHistoryStore {
    public static final ScoreInfo createScoreInfo(ScoreHistoryStore store, int done, int all) {
        // Throws NullPointerException when store is null, although store is otherwise unused.
        store.getClass();
        // For done 3, all 7: 3 * 14.29 * 0.33 = 14.14, stored as 14.
        float score = (float) done * (100F / all) * 0.33F;
        return new ScoreInfo(done, all, (int) score);
    }

    /**
     * Saves the scene's scores on Dispatchers.IO; the body is FlowingScoreTakeOver's.
     */
    public final void insertSceneDealHistory(FlowingInfoSource flowingInfoSource, Context context, CoroutineScope coroutineScope, ArrayList<AiTalkScenesEntryInfo> arrayList, Function0<Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "everyScore");
        // flowingInfoSource and callback are passed on without a null check.
        new FlowingScoreTakeOver().insertSceneDealHistory(flowingInfoSource, context, coroutineScope, arrayList, callback);
    }
}
