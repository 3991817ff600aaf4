/*
 * Draws the favorite icon for a phrase item and keeps its click handler in place. updateFavorite
 * stores the icon set to use. An item that is already flagged is drawn at once; otherwise a
 * queryHistory block that gets the item and the view is passed with viewModelScope.
 * showFavoriteIcon picks the done or none drawable from favResource and sets a
 * FavoriteClickListener, which calls back into showFavoriteIcon after each toggle.
 */
package android.talk.ai.chat.flowing.favorites;

import android.content.Context;
import android.talk.ai.widget.base.GeniusBaseActivity;
import android.talk.ai.chat.flowing.phrase.PhraseItemAdapter;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class FavoritesHistoryViewOpts {
    public final Context context;
    public final CoroutineScope viewModelScope;
    /**
     * Starts as the default white icons and is replaced by each updateFavorite call; every later
     * redraw uses the last set passed in.
     */
    public FavoritesResources favResource;

    public FavoritesHistoryViewOpts(GeniusBaseActivity context, CoroutineScope viewModelScope) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewModelScope, "viewModelScope");
        this.context = context;
        this.viewModelScope = viewModelScope;
        this.favResource = new FavoritesResources();
    }

    public final void updateFavorite(ImageView imageView, PhraseItemAdapter aiTalkList,
                                     FavoritesResources aiTallFavResource) {
        Intrinsics.checkNotNullParameter(aiTallFavResource, "aiTallFavResource");
        // Stored before any drawing, so both branches, including the query path, use the new
        // icons.
        this.favResource = aiTallFavResource;
        if (aiTalkList.isFav2()) {
            this.showFavoriteIcon(imageView, aiTalkList);
        } else {
            // Not marked yet: look the item up in the stored history first
            kotlinx.coroutines.scheduling.d_2 dispatcher = Dispatchers.b;
            FavoritesHistoryViewOpts$queryHistory$1 queryHistory = new FavoritesHistoryViewOpts$queryHistory$1(this,
                    aiTalkList, imageView, null);
            com.bumptech.glide.c_2.z(this.viewModelScope, dispatcher, null, queryHistory, 2);
        }
    }

    /**
     * Takes AiTalkData but casts it to PhraseItemAdapter, throwing ClassCastException for other
     * types. Each call replaces the view's click listener with a new one bound to this item.
     */
    public final void showFavoriteIcon(ImageView imageView, AiTalkData aiTalkData) {
        PhraseItemAdapter aiTalkList = (PhraseItemAdapter) aiTalkData;
        // A true isFav2 gives iconFavDone and false gives iconFavNone; with the default set that
        // is icon_fav_white_done or icon_fav_white.
        imageView.setImageResource(aiTalkList.isFav2() ? this.favResource.iconFavDone
                : this.favResource.iconFavNone);
        imageView.setOnClickListener(new FavoriteClickListener(aiTalkList, this, imageView));
    }
}
