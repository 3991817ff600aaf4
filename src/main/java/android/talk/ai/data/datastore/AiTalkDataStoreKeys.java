/*
 * String keys for saved values, each equal to its constant's name. Changing a value leaves data
 * saved under the old key unreachable through the new one, while renaming only the constant is
 * harmless.
 */
package android.talk.ai.data.datastore;

public final class AiTalkDataStoreKeys {
    public static final String DS_KEY_GENIUS_CONFIG = "DS_KEY_GENIUS_CONFIG";
    public static final String DS_KEY_HOME_CHAT = "DS_KEY_HOME_CHAT";
    public static final String DS_KEY_HOME_CHAT_INDEX = "DS_KEY_HOME_CHAT_INDEX";
    public static final String DS_KEY_HOME_PAGE = "DS_KEY_HOME_PAGE";
    public static final String DS_KEY_SCENES_PHRASE = "DS_KEY_SCENES_PHRASE";
    public static final String DS_KEY_SCENES_WORDS = "DS_KEY_SCENES_WORDS";
    public static final String DS_KEY_SCORE_CONFIG = "DS_KEY_SCORE_CONFIG";
    public static final AiTalkDataStoreKeys INSTANCE = new AiTalkDataStoreKeys();

    private AiTalkDataStoreKeys() {
    }
}
