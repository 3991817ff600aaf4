package items;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One row of the chat list (ChatAdapter): TeacherMessage, SpeakerMessage or SuggestCardMessage.
 */
public abstract class ChatItemData {
    /**
     * Row ids start from the clock times 1000, so they stay apart from the small scene/talker ids
     * that suggest cards use as their data id.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis() * 1000L);

    private final long id = NEXT_ID.incrementAndGet();
    private long uid;

    /** Unique per row for the life of the process; play ids are made from it. */
    public long getId() {
        return id;
    }

    /** The id the list matches rows by (insertOrUpdate / findData); the row id unless overridden. */
    public long getDataId() {
        return id;
    }

    /** The aitalks_table uid this row was read from; 0 for rows not saved yet. */
    public long dbId() {
        return uid;
    }

    /** Sets dbId(); subclasses return themselves. */
    public ChatItemData withUid(long uid) {
        this.uid = uid;
        return this;
    }

    /** When the message was made (aitalks_table.message_unique_id). */
    public abstract long time();

    /** What is saved as aitalks_table.message (Gson). */
    public abstract Object payload();

    /** Called on rows read back from the database; resets state that was in flight. */
    public void prepare() {
    }
}
