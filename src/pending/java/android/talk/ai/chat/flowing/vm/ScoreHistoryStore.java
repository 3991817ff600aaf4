package android.talk.ai.chat.flowing.vm;

import android.content.Context;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.h0_2;

import p7.a_2;

public final class ScoreHistoryStore {
    public static final ScoreInfo createScoreInfo(ScoreHistoryStore store, int done, int all) {
        store.getClass();
        // 100 / all is integer division. For done 3, all 7: 14 * 3 * 0.33 = 13.86, stored as 13.
        // all 0 throws ArithmeticException.
        float score = (float) done * (100 / all) * 0.33F;
        return new ScoreInfo(done, all, (int) score);
    }

    public final void insertSceneDealHistory(FlowingInfoSource flowingInfoSource, Context context, CoroutineScope coroutineScope, ArrayList arrayList, a_2 callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "everyScore");
        com.bumptech.glide.c_2.z(coroutineScope, h0_2.b, null, new FlowingScoreTakeOver$insertSceneDealHistory$1(arrayList, context, flowingInfoSource, this, callback, null), 2);
    }
}
