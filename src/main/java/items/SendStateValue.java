package items;

/**
 * Send state of a message. Speaker messages: 4 = recognised and sent. Teacher messages: 0 created,
 * 1 request started, 2 reply streaming, 5 reply finished.
 */
public final class SendStateValue {
    private int value;

    public SendStateValue(int value) {
        this.value = value;
    }

    /** For Gson. */
    private SendStateValue() {
        this(0);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
