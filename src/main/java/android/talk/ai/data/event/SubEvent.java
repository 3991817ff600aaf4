/*
 * Carries a result code, SUB_SUCCESS (1) or SUB_ERROR (2), in a mutable public field.
 */
package android.talk.ai.data.event;

public class SubEvent {
    public static final int SUB_ERROR = 2;
    public static final int SUB_SUCCESS = 1;
    public int code;

    public SubEvent(int code) {
        this.code = code;
    }
}
