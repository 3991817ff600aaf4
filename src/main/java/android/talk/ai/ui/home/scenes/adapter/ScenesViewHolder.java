/*
 * Holds a row's CommonDialogBinding and the HomeFragmentHolder click target; the binding's root
 * view becomes the item view given to RecyclerView.
 */
package android.talk.ai.ui.home.scenes.adapter;

import app.text.CommonDialogBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ScenesViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_ITEM;
    public final CommonDialogBinding binding;
    public final android.talk.ai.at.ui.home.HomeFragmentHolder clicker;

    static {
        VIEW_TYPE_ITEM = 0;
    }

    public ScenesViewHolder(CommonDialogBinding binding, android.talk.ai.at.ui.home.HomeFragmentHolder clicker) {
        super(binding.getRoot());
        this.binding = binding;
        this.clicker = clicker;
    }
}
