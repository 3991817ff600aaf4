/*
 * Integer codes for three message kinds, held as constants on a singleton that cannot be
 * constructed elsewhere.
 */
package android.talk.ai.data.database.entrys;

public final class AiTalkMsgType {
    public static final int MSG_SPEAKER = 2;
    public static final int MSG_SUGGEST_CARD = 3;
    public static final int MSG_TEACHER = 1;
    public static final AiTalkMsgType INSTANCE = new AiTalkMsgType();

    private AiTalkMsgType() {
    }
}
