/*
 * Holds the string keys under which the app stores values in SharedPreferences, so every reader
 * and writer uses one shared name per value. A stored value can only be found again by its exact
 * key string, so editing a string here makes data saved under the old string unreachable.
 */
package android.talk.ai.data.sharepref;

/**
 * 存储SharePref键值
 */
public final class AiTalkSharePrefKeys {
    private AiTalkSharePrefKeys() {
    }

    /**
     * The constant name has USER_ID but the stored key is SP_KEY_USERID, without the underscore;
     * saved data depends on that exact spelling.
     */
    public static final String SP_KEY_USER_ID = "SP_KEY_USERID";
    public static final String SP_KEY_USER_INPUT_NICK_NAME = "SP_KEY_USER_INPUT_NICK_NAME";
    public static final String SP_KEY_HOME_PAGE = "SP_KEY_HOME_PAGE";

    public static final String SP_KEY_ENTERED_GUIDE = "SP_KEY_ENTERED_GUIDE";// 进入过引导页标志

    public static final String SP_KEY_DEVICEID = "SP_KEY_DEVICEID";

    public static final String SP_KEY_CONFIG_INFO = "SP_KEY_CONFIG_INFO";

    public static final String SP_KEY_USER_CHOOSE_CLASSIFY = "SP_KEY_USER_CHOOSE_CLASSIFY";

    public static final String SP_KEY_FINISH_TEST_GUIDE = "SP_KEY_FINISH_TEST_GUIDE";

    public static final String SP_KEY_FINISH_GREETING_GUIDE = "SP_KEY_FINISH_GREETING_GUIDE";
    public static final String SP_KEY_USER_SCORE_LEVEL = "SP_KEY_USER_SCORE_LEVEL";

    public static final String SP_KEY_LAST_FREE_COUNT_DIALOG_SHOW = "SP_KEY_LAST_FREE_COUNT_DIALOG_SHOW";

    public static final String SP_KEY_SHOW_HELP_TIPS = "SP_KEY_SHOW_HELP_TIPS";

    public static final String SP_KEY_LAST_ACTIVE_SESSION_CODE = "SP_KEY_LAST_ACTIVE_SESSION_CODE";

    public static final String SP_KEY_USER_INFO = "SP_KEY_USER_INFO";

    /**
     * 学习时长
     */
    public static final String SP_KEY_USER_STUDY_TIME = "SP_KEY_STUDY_TIME";

    /**
     * All keys are static, so this instance is never needed to read them; the private constructor
     * keeps it the only one.
     */
    public static final AiTalkSharePrefKeys INSTANCE = new AiTalkSharePrefKeys();

}
