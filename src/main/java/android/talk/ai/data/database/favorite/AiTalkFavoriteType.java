/*
 * Integer codes for two favorite kinds, kept as constants on a singleton with a private
 * constructor.
 */
package android.talk.ai.data.database.favorite;

public final class AiTalkFavoriteType {
    public static final int FAV_TYPE_PHRASE = 2;
    public static final int FAV_TYPE_WORD = 1;
    public static final AiTalkFavoriteType INSTANCE = new AiTalkFavoriteType();

    private AiTalkFavoriteType() {
    }
}
