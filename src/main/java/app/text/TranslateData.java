package app.text;

/**
 * The text of a chat message and its correction state (Speaker.message; ChatViewBinding type 9
 * wraps it for the speaker row). type is the correction state 0 to 4, text the correction shown,
 * translatedText the praise picked for a right sentence, expanded whether the correction is open,
 * hintResId the string shown while the message is spoken.
 */
public final class TranslateData {
    public int type;
    public String text;
    public String translatedText;
    public boolean expanded;
    public int hintResId;

    public TranslateData(String text) {
        this.text = text;
    }
}
