/*
 * Immutable pair of drawable ids for the favorited and unfavorited icon states, with equality by
 * value.
 */
package android.talk.ai.chat.flowing.favorites;

import android.talk.ai.chat.DrawableResources;

public final class FavoritesResources {
    public final int iconFavDone;
    public final int iconFavNone;

    public FavoritesResources() {
        // The no-argument form uses the white icon pair.
        this(DrawableResources.icon_fav_white_done, DrawableResources.icon_fav_white);
    }

    public FavoritesResources(int iconFavDone, int iconFavNone) {
        this.iconFavDone = iconFavDone;
        this.iconFavNone = iconFavNone;
    }

    @Override
    public String toString() {
        return "FavoritesHistoryResources(iconFavDone=" + iconFavDone
                + ", iconFavNone=" + iconFavNone + ')';
    }

    @Override
    public int hashCode() {
        // Combines both ids, for example done=2 and none=3 gives 2*31+3 = 65; equal pairs always
        // give equal hashes.
        return iconFavDone * 31 + iconFavNone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also rejects null.
        if (!(o instanceof FavoritesResources)) return false;
        FavoritesResources that = (FavoritesResources) o;
        return this.iconFavDone == that.iconFavDone && this.iconFavNone == that.iconFavNone;
    }
}
