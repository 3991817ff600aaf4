/*
 * Holds what loading earlier chat history needs: the view model, the list view, the list state,
 * and a history pager created with 1 as its argument. TalkScrollListener reads the view model from
 * it and hands the loader to the load job.
 */
package android.talk.ai.chat.chatting.funcs;

import android.talk.ai.chat.chatting.TalkViewModel;
import android.talk.ai.chat.chatting.data.TalkHistoryPager;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import chat.list.ChatListState;

public final class TalkLoader {
    public final TalkViewModel viewModel;
    public final RecyclerView recyclerView;
    public final ChatListState adapterHolder;
    public final TalkHistoryPager buffer;

    public TalkLoader(TalkViewModel viewModel, RecyclerView recyclerView, ChatListState adapterHolder) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        this.recyclerView = recyclerView;
        this.adapterHolder = adapterHolder;
        this.buffer = new TalkHistoryPager(1);
    }
}
