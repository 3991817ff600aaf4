/*
 * Message carrying a transform, an ack stored as kotlinx.coroutines.n_2, a t_2 state and the
 * caller's context; only callerContext is null-checked. Because it extends n_2, it can be passed
 * to k_2.a.
 */
package androidx.datastore.core;

import functions.ComparatorFunction;

import kotlin.jvm.internal.Intrinsics;

public final class m_2 extends n_2 {
    public final  kotlinx.coroutines.n_2 b;
    public final  kotlin.coroutines.i_2 d;
    public final  t_2 c;
    public final  ComparatorFunction a;

    public m_2(ComparatorFunction transform, kotlinx.coroutines.o_2 ack, t_2 state, kotlin.coroutines.i_2 callerContext) {
        Intrinsics.checkNotNullParameter(callerContext, "callerContext");
        this.a = transform;
        this.b = ack;
        this.c = state;
        this.d = callerContext;
    }
}
