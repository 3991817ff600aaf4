/*
 * Integer codes for where a talk session starts. Several names share one value: 300 cannot tell
 * the three scenes sources apart, 400 the two talker sources, and 100 GUIDE from SCORE.
 */
package android.talk.ai.data.database.scenes.model;

public final class AiTalkSessionFrom {
    public static final int TalkSessionFrom_GENIUS = 200;
    public static final int TalkSessionFrom_GUIDE = 100;
    public static final int TalkSessionFrom_SCENES_DIALOG = 300;
    public static final int TalkSessionFrom_SCENES_HOME = 300;
    public static final int TalkSessionFrom_SCENES_SUGGEST_CARD = 300;
    public static final int TalkSessionFrom_SCORE = 100;
    public static final int TalkSessionFrom_TALKER_HOME = 400;
    public static final int TalkSessionFrom_TALKER_SUGGEST_CARD = 400;
    public static final AiTalkSessionFrom INSTANCE = new AiTalkSessionFrom();

    private AiTalkSessionFrom() {
    }
}
