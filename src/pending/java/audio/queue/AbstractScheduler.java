/*
 * Implements a pooled decoder that holds timed input events until the playback position reaches
 * their time, then turns them into cue output. Callers take a free event from dequeueInputBuffer,
 * fill it, and hand it back through queueInputBuffer. They move the clock with setPositionUs and
 * pull results from dequeueOutputBuffer. Subclasses decide what an event means through
 * processEvent, hasPendingCues and createCues. Events move between eventPool and a priority queue
 * ordered by TimedEvent.compareTo. Output buffers come from a pool of two that
 * PooledOutput.release refills. flush returns queued and checked-out events to the pool.
 */
package audio.queue;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import android.talk.ai.aitalk.ui.guides.DispatchListener;
import common.Utils;
import decoder.Decoder;
import decoder.InputBuffer;
import decoder.OutputBuffer;

public abstract class AbstractScheduler implements Decoder {
    public final ArrayDeque eventPool;
    public final ArrayDeque outputPool;
    public final PriorityQueue eventQueue;
    /**
     * The event handed out by dequeueInputBuffer and not yet returned; the state checks allow only
     * one at a time.
     */
    public TimedEvent current;
    /**
     * Playback position in microseconds; events with a later timeUs stay in eventQueue.
     */
    public long now;
    /**
     * Gives events with equal timestamps a tie-breaker, so they leave the queue in the order they
     * were queued; flush resets it.
     */
    public long sequenceCounter;

    public abstract void processEvent(TimedEvent event);
    public abstract boolean hasPendingCues();
    public abstract CueList createCues();

    @Override
    public final void queueInputBuffer(InputBuffer inputBuffer) {
        // Only the buffer most recently handed out may be queued back.
        Utils.checkArgument(inputBuffer == this.current);
        TimedEvent event = (TimedEvent) inputBuffer;
        ArrayDeque pool = this.eventPool;
        // Decode-only events produce no output, so they are cleared and recycled at once instead
        // of being queued.
        if (event.isDecodeOnly()) {
            event.clear();
            pool.add(event);
        } else {
            event.sequence = this.sequenceCounter++;
            this.eventQueue.add(event);
        }

        this.current = null;
    }

    @Override
    public final void setPositionUs(long positionUs) {
        this.now = positionUs;
    }

    @Override
    public final Object dequeueInputBuffer() {
        // The previous buffer must be queued or flushed before another is taken.
        Utils.checkState(this.current == null);
        TimedEvent event;
        ArrayDeque pool = this.eventPool;
        // Returns null when all events are checked out or queued; draining output returns them to
        // the pool.
        if (pool.isEmpty()) {
            event = null;
        } else {
            event = (TimedEvent) pool.pollFirst();
            this.current = event;
        }

        return event;
    }

    @Override
    public void flush() {
        this.sequenceCounter = 0L;
        this.now = 0L;

        // Queued events are dropped unprocessed; each is cleared before it goes back to the pool.
        while (!this.eventQueue.isEmpty()) {
            TimedEvent event = (TimedEvent) this.eventQueue.poll();
            if (event != null) {
                event.clear();
                ArrayDeque pool = this.eventPool;
                pool.add(event);
            }
        }

        TimedEvent pending = this.current;
        if (pending != null) {
            pending.clear();
            ArrayDeque pool = this.eventPool;
            pool.add(pending);
            this.current = null;
        }

    }

    @Override
    public OutputBuffer dequeueOutputBuffer() {
        // Without a free output buffer nothing is processed, so due events stay queued until a
        // PooledOutput is released.
        if (this.outputPool.isEmpty()) {
            return null;
        }
        PriorityQueue queue = this.eventQueue;
        // Walks due events in time order; events that yield no cues are recycled, and the loop
        // moves on to the next one.
        while (!queue.isEmpty()) {
            TimedEvent next = (TimedEvent) queue.peek();
            // Events after the current position stay queued.
            if (next.timeUs > this.now) {
                break;
            }

            TimedEvent event = (TimedEvent) queue.poll();
            // An event carrying flag 4 becomes an output buffer with that same flag and no
            // content.
            boolean endOfStream = event.hasFlag(4);
            ArrayDeque pool = this.eventPool;
            if (endOfStream) {
                OutputBuffer output = (OutputBuffer) outputPool.pollFirst();
                output.addFlag(4);
                event.clear();
                pool.add(event);
                return output;
            }

            this.processEvent(event);
            if (this.hasPendingCues()) {
                CueList cues = this.createCues();
                OutputBuffer output = (OutputBuffer) outputPool.pollFirst();
                // The cue list is stamped with the time of the event that produced it.
                output.setContent(event.timeUs, cues, Long.MAX_VALUE);
                event.clear();
                pool.add(event);
                return output;
            }

            event.clear();
            pool.add(event);
        }

        return null;
    }

    public AbstractScheduler() {
        this.eventPool = new ArrayDeque();

        int i;
        // Ten pooled events cap how many can be queued at once.
        for (i = 0; i < 10; ++i) {
            eventPool.add(new TimedEvent());
        }

        this.outputPool = new ArrayDeque();

        for (i = 0; i < 2; ++i) {
            // Each output buffer holds a listener whose target is this scheduler, which
            // PooledOutput.release uses to return the buffer here.
            outputPool.add(new PooledOutput(new DispatchListener(this, 17)));
        }

        this.eventQueue = new PriorityQueue();
    }

    @Override
    public void release() {
    }
}
