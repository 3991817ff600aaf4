/*
 * Marker interface with no members; the favorite code casts its values to PhraseItemAdapter.
 */
package android.talk.ai.chat.flowing.favorites;

public interface AiTalkData {
}
