/*
 * Single-value flow: collect emits the stored SharingCommand c once to the collector. If emit
 * suspends, the COROUTINE_SUSPENDED marker is returned so the caller suspends too; otherwise
 * kotlin.k_2.a is returned.
 */
package androidx.datastore.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.SharingCommand;

public final class q_2 implements kotlinx.coroutines.flow.g_2 {
    public final  Object c;

    public q_2(SharingCommand command) {
        this.c = command;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.h_2 collector, kotlin.coroutines.d_2 continuation) {
        Object unit = kotlin.k_2.a;
        Object emit = collector.emit(this.c, continuation);
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : unit;
    }
}
