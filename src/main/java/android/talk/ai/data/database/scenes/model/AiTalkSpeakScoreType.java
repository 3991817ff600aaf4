/*
 * Integer codes 1 to 4 for the kinds of scored scenes content; each name has its own value.
 */
package android.talk.ai.data.database.scenes.model;

public final class AiTalkSpeakScoreType {
    public static final AiTalkSpeakScoreType INSTANCE = new AiTalkSpeakScoreType();
    public static final int SCENES_TYPE_PHRASE = 2;
    public static final int SCENES_TYPE_TALK = 4;
    public static final int SCENES_TYPE_TASK = 3;
    public static final int SCENES_TYPE_WORD = 1;

    private AiTalkSpeakScoreType() {
    }
}
