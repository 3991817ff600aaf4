package audio.queue;

import android.talk.ai.aitalk.ui.guides.DispatchListener;

import decoder.OutputBuffer;

public final class PooledOutput extends OutputBuffer {
    public final DispatchListener owner;

    public PooledOutput(DispatchListener owner) {
        this.owner = owner;
    }

    // Resets this buffer and hands it back to the owning scheduler's pool.
    @Override
    public final void release() {
        // The owner's target is the scheduler that built this buffer and passed itself in.
        AbstractScheduler scheduler = (AbstractScheduler) this.owner.target;
        this.flags = 0;
        this.content = null;
        // Returning the buffer lets dequeueOutputBuffer produce output again.
        scheduler.outputPool.add(this);
    }
}
