package items;

/**
 * The payload of a speaker (user) message. Saved with Gson as aitalks_table.message for message
 * type 2.
 */
public final class SpeakerPayload {
    private long time;
    private TextContent content;
    private ChatExtras extra;
    private SendStateValue sendState;

    public SpeakerPayload(long time, TextContent content, ChatExtras extra, SendStateValue sendState) {
        this.time = time;
        this.content = content;
        this.extra = extra;
        this.sendState = sendState;
    }

    /** For Gson. */
    private SpeakerPayload() {
        this(0L, new TextContent(""), new ChatExtras(), new SendStateValue(0));
    }

    public long getTime() {
        return time;
    }

    /** The recognised text. */
    public TextContent getContent() {
        if (content == null) {
            content = new TextContent("");
        }
        return content;
    }

    /** Same as getContent(). */
    public TextContent textContent() {
        return getContent();
    }

    /** Correction state of this message; its getText() is this message's text. */
    public ChatExtras getExtra() {
        if (extra == null) {
            extra = new ChatExtras();
        }
        return extra.bind(getContent());
    }

    /** Null only when the caller passed null. */
    public SendStateValue getSendState() {
        return sendState;
    }

    /** Read back from the database: open requests reset. */
    void prepare() {
        getExtra().settle();
    }
}
