/*
 * Click handler for a favorite icon. It flips the item's isFav2 flag, has the host redraw the
 * icon, and then passes an insertHistory or deleteHistory block to the host's viewModelScope,
 * depending on the new flag.
 */
package android.talk.ai.chat.flowing.favorites;

import android.talk.ai.chat.flowing.phrase.PhraseItemAdapter;
import android.view.View;
import android.widget.ImageView;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class FavoriteClickListener implements View.OnClickListener {
    public final AiTalkData aiTalkData;
    public final FavoritesHistoryViewOpts host;
    public final ImageView ivFavorites;

    public FavoriteClickListener(AiTalkData aiTalkData, FavoritesHistoryViewOpts host, ImageView ivFavorites) {
        this.aiTalkData = aiTalkData;
        this.host = host;
        this.ivFavorites = ivFavorites;
    }

    @Override
    public final void onClick(View view) {
        // The cast throws ClassCastException if the data is not a PhraseItemAdapter.
        PhraseItemAdapter aiTalkList = (PhraseItemAdapter) this.aiTalkData;
        aiTalkList.setFav2(!aiTalkList.isFav2());
        // The redraw reads the flag that was just toggled, so it must come after setFav2. It also
        // puts a new listener on this same icon.
        this.host.showFavoriteIcon(this.ivFavorites, this.aiTalkData);
        boolean isFavorite = aiTalkList.isFav2();
        CoroutineScope viewModelScope = this.host.viewModelScope;
        // Persist the new favorite state in the background
        if (isFavorite) {
            // A flag that went from false to true selects the insertHistory block, and true to
            // false selects deleteHistory.
            com.bumptech.glide.c_2.z(viewModelScope, Dispatchers.b, null,
                    new FavoritesHistoryViewOpts$insertHistory$1(this.aiTalkData, this.host, null), 2);
        } else {
            com.bumptech.glide.c_2.z(viewModelScope, Dispatchers.b, null,
                    new FavoritesHistoryViewOpts$deleteHistory$1(this.aiTalkData, this.host, null), 2);
        }
    }
}
