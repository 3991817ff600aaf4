package textType;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.FavoriteItemClicker;

import app.text.HomeBinding;

/**
 * A favorites row of adapter.MultiTypeAdapter (view type 2). The row's root is the swipe layout,
 * which the binding holds in attachButton.
 */
public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public final HomeBinding binding;
    public final FavoriteItemClicker clicker;

    public FavoriteViewHolder(HomeBinding binding, FavoriteItemClicker clicker) {
        super((View) binding.attachButton);
        this.binding = binding;
        this.clicker = clicker;
    }
}
