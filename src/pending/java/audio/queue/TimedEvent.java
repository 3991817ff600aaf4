/*
 * An input buffer with a queue sequence number that orders itself for the scheduler's priority
 * queue.
 */
package audio.queue;

import decoder.InputBuffer;

public final class TimedEvent extends InputBuffer implements Comparable {
    /**
     * The scheduler sets this when the event is queued.
     */
    public long sequence;

    // End-of-stream events sort last; otherwise by timestamp, then by queue order.
    @Override
    public final int compareTo(Object other) {
        TimedEvent event = (TimedEvent) other;
        boolean endOfStreamDiffers = this.hasFlag(4) != event.hasFlag(4);
        byte greater = 1;
        if (endOfStreamDiffers) {
            if (this.hasFlag(4)) {
                return greater;
            }
        } else {
            long delta = this.timeUs - event.timeUs;
            if (delta == 0L) {
                // For example, two events at time 100 with sequences 3 and 5 give a delta of -2,
                // so the earlier-queued one sorts first.
                delta = this.sequence - event.sequence;
                if (delta == 0L) {
                    return 0;
                }
            }

            if (delta > 0L) {
                return greater;
            }
        }

        return -1;
    }
}
