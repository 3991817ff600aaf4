package placeholder;

import app.player.Player;

/**
 * The data of a teacher row (ChatPlaceholderItem): its id and play state.
 */
public final class PlaceholderData {
    public final long uniqueId;
    public final Player player;

    public PlaceholderData(long uniqueId, Player player) {
        this.uniqueId = uniqueId;
        this.player = player;
    }
}
