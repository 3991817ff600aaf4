/*
 * Builds the confirmation dialog shown before a favorite entry is deleted. The positive button
 * runs a DeleteClickListener for the entry, and the negative one runs a NotifyItemClickListener of
 * kind 0 that redraws the row at position.
 */
package android.talk.ai.chat.flowing.favorites.fragment;

import android.app.AlertDialog;
import android.talk.ai.data.database.favorite.AiTalkFavoriteEntry;

import androidx.lifecycle.ViewModelProvider;

public final class FavoriteClicker {
    public final FavoriteFragment fragment;

    public FavoriteClicker(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    public final void showDeleteDialog(int position, AiTalkFavoriteEntry entry) {
        // Scoped to the activity, so deletes use one FavoriteViewMode for the whole activity
        // rather than the fragment-scoped one that G loads with.
        FavoriteViewMode viewModel = new ViewModelProvider(
                this.fragment.requireActivity()).get(FavoriteViewMode.class);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.fragment.requireContext());
        dialogBuilder.setTitle("提示");
        dialogBuilder.setMessage("确定要删除吗？");
        dialogBuilder.setPositiveButton("确定",
                new DeleteClickListener(viewModel, this.fragment, entry));
        dialogBuilder.setNegativeButton("取消",
                new NotifyItemClickListener(position, 0, this.fragment));
        dialogBuilder.create().show();
    }
}
