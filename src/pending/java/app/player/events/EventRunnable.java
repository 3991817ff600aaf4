/*
 * Holds a long time and an int count and reports them, when run, through the player object kept in
 * a ListenerHolder. The event code is 1021 or 1018, depending on which constructor built the
 * instance.
 */
package app.player.events;

import com.google.android.exoplayer2.e0_2;

import f4.x_2;

import p5.b0_2;

public final class EventRunnable implements Runnable {
    public final int kind;
    public final ListenerHolder dispatcher;
    public final int count;
    public final long time;

    /**
     * The argument order picks the kind. (holder, int, long) gives kind 1 and code 1018; (holder,
     * long, int) gives kind 0 and code 1021.
     */
    public EventRunnable(ListenerHolder dispatcher, int count, long time) {
        this.kind = 1;
        this.dispatcher = dispatcher;
        this.count = count;
        this.time = time;
    }

    public EventRunnable(ListenerHolder dispatcher, long time, int count) {
        this.kind = 0;
        this.dispatcher = dispatcher;
        this.time = time;
        this.count = count;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int count = this.count;
        long time = this.time;
        ListenerHolder dispatcher = this.dispatcher;
        switch (kind) {
            case 0:
                int sdkInt = b0_2.a_3;
                // The cast always holds, because the ListenerHolder constructor only accepts an
                // e0_2.
                e0_2 player = (e0_2) dispatcher.listener;
                x_2 collector = (x_2) player.c.q;
                f4.b_2 eventTime = collector.O((c5.t_2) collector.g.b);
                // The values go into f4.q_2 in the same order as the constructor took them: time
                // then count here, count then time in the other branch.
                collector.S(eventTime, 1021, new f4.q_2(eventTime, time, count));
                break;
            default:
                int sdkInt2 = b0_2.a_3;
                e0_2 player2 = (e0_2) dispatcher.listener;
                x_2 collector2 = (x_2) player2.c.q;
                f4.b_2 eventTime2 = collector2.O((c5.t_2) collector2.g.b);
                collector2.S(eventTime2, 1018, new f4.q_2(eventTime2, count, time));
                break;
        }
    }
}
