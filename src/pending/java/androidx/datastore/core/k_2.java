/*
 * Queues messages on channel c and runs a consumer coroutine for them in scope a. The constructor
 * creates the channel. If the scope's context holds a job under ChatFuncState.contextKey, the
 * constructor registers a SimpleActor$1 on that job with onComplete, this and
 * onUndeliveredElement. a() offers each message through c.h. On a result that is neither q_2 nor
 * r_2, it increments counter d, and only a send that finds d at 0 launches SimpleActor$offer$2 in
 * the scope.
 */
package androidx.datastore.core;

import android.talk.ai.chat.chatting.funcs.ChatFuncState;

import functions.Callback2;
import functions.ComparatorFunction;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.channels.ClosedSendChannelException;
import kotlinx.coroutines.g1_2;
import kotlinx.coroutines.y0_2;
import kotlinx.coroutines.z_2;

public final class k_2 {
    public final  kotlinx.coroutines.channels.j_2 c;
    public final  ComparatorFunction b;
    public final  AtomicInteger d = new AtomicInteger(0);
    public final  z_2 a;

    public k_2(z_2 scope, Callback2 onComplete, ComparatorFunction onUndeliveredElement, ComparatorFunction consumer) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        // Only scope and onUndeliveredElement are checked; onComplete and consumer may be null
        // here.
        Intrinsics.checkNotNullParameter(onUndeliveredElement, "onUndeliveredElement");
        this.a = scope;
        this.b = consumer;
        this.c = kotlinx.coroutines.channels.t_2.a(Integer.MAX_VALUE, null, 6);
        y0_2 job = (y0_2) scope.getCoroutineContext().get(ChatFuncState.contextKey);
        if (job != null) {
            ((g1_2) job).G(new SimpleActor$1(onComplete, this, onUndeliveredElement));
        }
    }

    public final void a(n_2 message) {
        Object result = this.c.h(message);
        if (result instanceof kotlinx.coroutines.channels.q_2) {
            Throwable error = kotlinx.coroutines.channels.s_2.a(result);
            if (error == null) {
                error = new ClosedSendChannelException("Channel was closed normally");
            }
            // Rethrows the channel's close cause, or a ClosedSendChannelException if there is
            // none, so a send after close fails at the caller.
            throw sneakyThrow(error);
        } else if (!(result instanceof kotlinx.coroutines.channels.r_2)) {
            // Example: three sends while d starts at 0 see 0, 1 and 2, and only the first launches
            // a coroutine.
            int previousCount = this.d.getAndIncrement();
            if (previousCount == 0) {
                com.bumptech.glide.c_2.z(this.a, null, null, new SimpleActor$offer$2(this, null), 3);
            }
        } else {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
