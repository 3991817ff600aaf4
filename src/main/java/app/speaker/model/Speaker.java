/*
 * Immutable value holding a numeric id, a TranslateData message, a Player and a Speaking state.
 * Equality covers all four fields, and the hash is built from the same fields. toString also
 * prints a suggest entry fixed to null.
 */
package app.speaker.model;

import app.player.Player;
import app.text.TranslateData;

import kotlin.jvm.internal.Intrinsics;

public final class Speaker {
    public final long uniqueId;
    public final TranslateData message;
    public final Player player;
    public final Speaking speaking;

    public Speaker(
            long uniqueId,
            TranslateData message,
            Player player,
            Speaking speaking
    ) {
        this.uniqueId = uniqueId;
        this.message = message;
        this.player = player;
        this.speaking = speaking;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Speaker)) return false;

        Speaker o = (Speaker) other;

        // The id is compared first as the cheapest check. The other fields use null-safe equality,
        // so two null fields count as equal.
        if (this.uniqueId != o.uniqueId) return false;
        if (!Intrinsics.areEqual(this.message, o.message)) return false;
        if (!Intrinsics.areEqual(this.player, o.player)) return false;
        if (!Intrinsics.areEqual(this.speaking, o.speaking)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // hashCode needs message and player to be non-null, while a null speaking counts as 0.
        // Because it uses the same four fields as equals, equal Speakers always get equal hashes.
        int result = Long.hashCode(this.uniqueId);
        result = result * 31 + this.message.hashCode();
        result = result * 31 + this.player.hashCode();
        result = result * 31 + (this.speaking == null ? 0 : this.speaking.hashCode());
        // One more step for suggest, which is always null and adds 0.
        result *= 31;
        return result;
    }

    @Override
    public String toString() {
        return "Speaker(" +
                "uniqueId=" + this.uniqueId + ", " +
                "message=" + this.message + ", " +
                "player=" + this.player + ", " +
                "speaking=" + this.speaking + ", " +
                "suggest=null" +
                ")";
    }
}
