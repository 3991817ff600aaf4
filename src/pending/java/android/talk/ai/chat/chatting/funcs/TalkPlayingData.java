/*
 * A mutable pair of the playing item's position and its state, starting at -1 and 0 when nothing
 * is playing. equals and hashCode both cover the two fields, and hashCode combines them as 31
 * times the id plus the state, so the default pair hashes to -31.
 */
package android.talk.ai.chat.chatting.funcs;

public final class TalkPlayingData {
    public int playerId = -1;
    public int playerState = 0;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TalkPlayingData)) {
            return false;
        } else {
            TalkPlayingData that = (TalkPlayingData) other;
            if (this.playerId != that.playerId) {
                return false;
            } else {
                return this.playerState == that.playerState;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.playerId);
        result = 31 * result + Integer.hashCode(this.playerState);
        return result;
    }

    @Override
    public String toString() {
        return "TalkPlayingData(playerId=" + this.playerId + ", playerState=" + this.playerState + ")";
    }
}
