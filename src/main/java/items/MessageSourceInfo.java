package items;

/**
 * Where a teacher message comes from: type 1 = the reply to the user's text (text is that request),
 * 5 = a message the app puts in itself (greeting, sensitive notice or suggestion).
 */
public final class MessageSourceInfo {
    private int type;
    private String text;

    public MessageSourceInfo(int type, String text) {
        this.type = type;
        this.text = text;
    }

    /** For Gson. */
    private MessageSourceInfo() {
        this(0, "");
    }

    public int sourceType() {
        return type;
    }
}
