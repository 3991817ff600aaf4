/*
 * Reports an output Surface and its timestamp under event code 26 through the player held by a
 * ListenerHolder. If that same surface is still the player's L value, it then passes an o_2(4)
 * with code 26 to l.l.
 */
package app.player.events;

import android.view.Surface;

import com.google.android.exoplayer2.e0_2;
import com.google.android.exoplayer2.h0_2;
import com.google.android.exoplayer2.o_2;

import f4.x_2;

import p5.b0_2;

public final class SurfaceUpdateTask implements Runnable {
    public final long timestamp;
    public final ListenerHolder dispatcher;
    public final Object output;

    public SurfaceUpdateTask(ListenerHolder listenerHolder, Surface surface, long timestamp) {
        this.dispatcher = listenerHolder;
        this.output = surface;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int sdkInt = b0_2.a_3;
        h0_2 player = ((e0_2) this.dispatcher.listener).c;
        x_2 collector = (x_2) player.q;
        // Unlike EventRunnable, the event time here comes from R() and not from O().
        f4.b_2 eventTime = collector.R();
        collector.S(eventTime, 26, new f4.m_2(eventTime, this.output, this.timestamp));
        Object output = this.output;
        // This compares references, so only the exact object stored in L triggers the second call.
        if (player.L == output) {
            o_2 event = new o_2(4);
            player.l.l(26, event);
        }
    }
}
