package items;

/**
 * Per-message UI state of the chat list: translation of a teacher message and grammar correction
 * of a speaker message. States: 0 idle, 1 requesting, 2 streaming, 3 failed, 4 result in hand
 * (shown while the matching expanded flag is true).
 * <p>
 * getText() reads the text of the message that owns these extras (MessageInfo / SpeakerPayload
 * hand it over in getExtra()); extras made on their own read "".
 */
public final class ChatExtras {
    private int translateState;
    private String translateResult;
    private boolean translateExpanded;
    private int correctState;
    private String correctResult;
    private boolean correctExpanded;

    /** The owning message's text; not saved. */
    private transient TextContent source;

    public ChatExtras() {
    }

    /** The owning message's current text, "" when there is none. */
    public String getText() {
        return source == null ? "" : source.getText();
    }

    public int getTranslateState() {
        return translateState;
    }

    public void setTranslateState(int translateState) {
        this.translateState = translateState;
    }

    public String getTranslateResult() {
        return translateResult == null ? "" : translateResult;
    }

    public void setTranslateResult(String translateResult) {
        this.translateResult = translateResult;
    }

    public boolean getTranslateExpanded() {
        return translateExpanded;
    }

    public void setTranslateExpanded(boolean translateExpanded) {
        this.translateExpanded = translateExpanded;
    }

    public int getCorrectState() {
        return correctState;
    }

    public void setCorrectState(int correctState) {
        this.correctState = correctState;
    }

    public String getCorrectResult() {
        return correctResult == null ? "" : correctResult;
    }

    public void setCorrectResult(String correctResult) {
        this.correctResult = correctResult;
    }

    public boolean getCorrectExpanded() {
        return correctExpanded;
    }

    public void setCorrectExpanded(boolean correctExpanded) {
        this.correctExpanded = correctExpanded;
    }

    /** Links getText() to the owning message's text. */
    ChatExtras bind(TextContent source) {
        this.source = source;
        return this;
    }

    /**
     * For messages read back from the database: a request that was in flight (1, 2) or failed (3)
     * when the message was saved goes back to idle, so a tap starts it again.
     */
    void settle() {
        if (translateState != 4) {
            translateState = 0;
        }
        if (correctState != 4) {
            correctState = 0;
        }
    }
}
