/*
 * Pairs a Handler with the e0_2 player that EventRunnable and SurfaceUpdateTask read back as
 * listener.
 */
package app.player.events;

import android.os.Handler;

import com.google.android.exoplayer2.e0_2;

import app.player.events.v_2;

public final class ListenerHolder {
    public final Handler handler;
    public final v_2 listener;

    public ListenerHolder(Handler handler, e0_2 listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
