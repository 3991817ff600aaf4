package items;

/**
 * The payload of a teacher (assistant) message. Saved with Gson as aitalks_table.message for
 * message types 1 (assistant) and 4 (assistant suggestion).
 */
public final class MessageInfo {
    private long time;
    private TextContent content;
    private ChatExtras extra;
    private MessageSourceInfo sourceInfo;
    private SendStateValue sendState;

    public MessageInfo(long time, TextContent content, ChatExtras extra, MessageSourceInfo sourceInfo) {
        this.time = time;
        this.content = content;
        this.extra = extra;
        this.sourceInfo = sourceInfo;
        this.sendState = new SendStateValue(0);
    }

    /** For Gson. */
    private MessageInfo() {
        this(0L, new TextContent(""), new ChatExtras(), new MessageSourceInfo(0, ""));
    }

    public long getTime() {
        return time;
    }

    /** The message text; the stream writes into it. */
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

    /** Translate state of this message; its getText() is this message's text. */
    public ChatExtras getExtra() {
        if (extra == null) {
            extra = new ChatExtras();
        }
        return extra.bind(getContent());
    }

    public MessageSourceInfo sourceInfo() {
        if (sourceInfo == null) {
            sourceInfo = new MessageSourceInfo(0, "");
        }
        return sourceInfo;
    }

    public SendStateValue getSendState() {
        if (sendState == null) {
            sendState = new SendStateValue(0);
        }
        return sendState;
    }

    /** Read back from the database: an unfinished reply counts as finished, open requests reset. */
    void prepare() {
        int state = getSendState().getValue();
        if (state == 1 || state == 2) {
            getSendState().setValue(5);
        }
        getExtra().settle();
    }
}
