package app.player;

/**
 * Play state of one chat message (Speaker.player, PlaceholderData.player): true while it is read
 * aloud; the items' dismiss clears it.
 */
public final class Player {
    public boolean playing;
}
