/*
 * Starts loading earlier history when the list comes to rest at its top. Once a scroll ends, the
 * listener checks that no load is active and that the first fully visible item is at or before
 * position 0. It then marks a load as active and hands the loader, the view model's source info
 * and a completion callback to the load job in the view model's scope.
 */
package android.talk.ai.chat.chatting.funcs;

import android.talk.ai.chat.chatting.TalkViewModel;
import android.talk.ai.data.network.beans.scenes.response.AiTalkFromInfo;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class TalkScrollListener extends RecyclerView.OnScrollListener {
    public final TalkLoader loader;

    public TalkScrollListener(TalkLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // State 0 is RecyclerView's idle state, and canScrollVertically(-1) being false means the
        // list cannot move further up, so only a stop at the very top goes on.
        if (newState != 0 || recyclerView.canScrollVertically(-1)) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        // With no layout manager the position counts as 0; findFirstCompletelyVisibleItemPosition
        // returns -1 when no item is fully visible, which also passes the <= 0 test.
        int firstVisibleItemPosition = linearLayoutManager != null ? linearLayoutManager.findFirstCompletelyVisibleItemPosition() : 0;
        TalkLoader loader = this.loader;

        TalkViewModel viewModel = loader.viewModel;

        Boolean sessionActive = (Boolean) viewModel.sessionActive.getValue();
        if ((sessionActive != null ? !sessionActive.booleanValue() : true) && firstVisibleItemPosition <= 0) {
            TalkLoader$prepareScrollLoadPreviousData$1$onScrollStateChanged$1 callback = new TalkLoader$prepareScrollLoadPreviousData$1$onScrollStateChanged$1(loader);
            AiTalkFromInfo info = viewModel.getFromInfo();
            // Without source info no load starts, so the flag is left as it was.
            if (info != null) {
                // The flag is set before the job starts, so later idle-at-top events fail the
                // sessionActive check until it is cleared.
                viewModel.sessionActive.setValue(Boolean.TRUE);
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                com.bumptech.glide.c_2.z(scope, null, null, new TalkLoader$loadingPrevious$1$1(loader, info, callback, null), 3);
            }
        }
    }
}
