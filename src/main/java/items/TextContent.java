package items;

/**
 * The text of a chat message. Stored by Gson inside MessageInfo / SpeakerPayload
 * (aitalks_table.message), so the field name is part of the saved JSON.
 */
public final class TextContent {
    private String text;

    public TextContent(String text) {
        this.text = text;
    }

    /** For Gson. */
    private TextContent() {
        this("");
    }

    /** Never null; a missing text reads as "". */
    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Same as getText(); the history code reads it this way. */
    public String text() {
        return getText();
    }
}
