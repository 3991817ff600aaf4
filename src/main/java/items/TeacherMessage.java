package items;

/**
 * A teacher (assistant) row: the greeting, a streamed reply, a sensitive notice or a suggestion.
 * <p>
 * Display type (also read as item type): 2 = normal reply, 4 = notice or suggestion (sensitive
 * reply, risk text, suggestion panel). Rows of type 4 keep their text when the stream ends, are
 * saved as message type 4 and are left out of the transcript sent for suggestions.
 */
public class TeacherMessage extends ChatItemData {
    private final MessageInfo info;
    private int displayType = 2;

    public TeacherMessage(MessageInfo info) {
        this.info = info;
    }

    public MessageInfo getInfo() {
        return info;
    }

    /** The message as the row shows it; content.extra holds the translate state. */
    public MessageInfo getContent() {
        return info;
    }

    @Override
    public MessageInfo payload() {
        return info;
    }

    @Override
    public long time() {
        return info.getTime();
    }

    @Override
    public TeacherMessage withUid(long uid) {
        super.withUid(uid);
        return this;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /** Same value as getDisplayType(). */
    public int itemType() {
        return displayType;
    }

    /** Same as setDisplayType(). */
    public void setItemType(int itemType) {
        this.displayType = itemType;
    }

    @Override
    public void prepare() {
        info.prepare();
    }
}
