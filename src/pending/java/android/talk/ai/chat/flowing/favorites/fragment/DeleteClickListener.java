/*
 * Positive-button handler of the favorite delete dialog. It reads the entry's scenesCode and
 * textOrigin and cancels any job the view model still holds. It then starts a deleteDatabase block
 * for that pair, with a completion block bound to the fragment and the entry. The new job is
 * stored on the view model so the next load or delete can cancel it.
 */
package android.talk.ai.chat.flowing.favorites.fragment;

import android.content.DialogInterface;
import android.talk.ai.data.database.favorite.AiTalkFavoriteEntry;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final FavoriteViewMode viewModel;
    public final FavoriteFragment host;
    public final AiTalkFavoriteEntry entry;

    public DeleteClickListener(FavoriteViewMode viewModel, FavoriteFragment host, AiTalkFavoriteEntry entry) {
        this.viewModel = viewModel;
        this.host = host;
        this.entry = entry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FavoriteViewMode viewModel = this.viewModel;
        FavoriteFragment host = this.host;
        AiTalkFavoriteEntry entry = this.entry;
        // requireActivity throws if the fragment is no longer attached when the button is pressed.
        FragmentActivity activity = host.requireActivity();
        String scenesCode = entry.getScenesCode();
        String textOrigin = entry.getTextOrigin();
        FavoriteFragment$clicker$1$onDeleteClick$1$1 onDeleted = new FavoriteFragment$clicker$1$onDeleteClick$1$1(host, entry);
        // A null scenesCode or textOrigin throws here, before any job is cancelled.
        Intrinsics.checkNotNullParameter(scenesCode, "scenesCode");
        Intrinsics.checkNotNullParameter(textOrigin, "textOrigin");
        // Cancel the running database job before starting the delete
        Job job = viewModel.job;
        if (job != null) {
            job.cancel(null);
        }
        // Saving the returned Job lets a later call cancel this delete.
        viewModel.job = com.bumptech.glide.c_2.z(ViewModelKt.getViewModelScope(viewModel), Dispatchers.b, null,
                new FavoriteViewMode$deleteDatabase$1(viewModel, activity, scenesCode, textOrigin, onDeleted, null), 2);
    }
}
