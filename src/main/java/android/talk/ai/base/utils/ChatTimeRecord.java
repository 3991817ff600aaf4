package android.talk.ai.base.utils;

/** One timed span of ChatTimer: its name and length; a negative length means it was never started. */
public final class ChatTimeRecord {
    private final String key;
    private final long duration;

    public ChatTimeRecord(String key, long duration) {
        this.key = key;
        this.duration = duration;
    }

    public boolean isInvalid() {
        return duration < 0;
    }

    public long getDuration() {
        return duration;
    }

    public long duration() {
        return duration;
    }

    public String getDescription() {
        return key + ": " + duration + " ms";
    }
}
