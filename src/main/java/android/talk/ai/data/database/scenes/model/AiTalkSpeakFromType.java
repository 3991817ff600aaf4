/*
 * Integer codes 0 to 4 naming where speaking starts; unlike the session codes, each name has its
 * own value.
 */
package android.talk.ai.data.database.scenes.model;

public final class AiTalkSpeakFromType {
    public static final int GENIUS = 2;
    public static final int GUIDE = 0;
    public static final AiTalkSpeakFromType INSTANCE = new AiTalkSpeakFromType();
    public static final int SCENES_CHAT = 4;
    public static final int SCENES_HOME = 3;
    public static final int SCORE = 1;

    private AiTalkSpeakFromType() {
    }
}
