/*
 * Handles clicks on the three title bar controls, and the action number set by TitleBarController
 * chooses the behaviour. Actions 0 and 2 both forward the click to the chat handler's host. Action
 * 1 toggles a popup: a showing popup is dismissed, and otherwise a session task status request is
 * started with a callback that holds the controller and the clicked view.
 */
package android.talk.ai.chat.chatting.views;

import android.talk.ai.chat.TalkStreamViewModel;
import android.talk.ai.chat.chatting.TalkActivityViewModel$requestSessionTasksStatus$$inlined$useRequest$1;
import android.talk.ai.chat.chatting.TalkStateHandler;
import android.talk.ai.data.network.stream.active.request.StreamSessionComplete;
import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.h0_2;

/**
 * Public class: internal component for AiTalk feature.
 */
public final class TitleBarClickListener implements View.OnClickListener {
    public final int action;
    public final TitleBarController owner;

    public TitleBarClickListener(TitleBarController owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                TitleBarController this$0 = owner;
                // chatHandler may be null, and in that case the click does nothing.
                TalkStateHandler handler = this$0.chatHandler;
                if (handler != null) {
                    handler.host.handleTitleClick();
                    return;
                }
                return;
            }
            case 1: {
                TitleBarController this$02 = owner;
                PopupWindow window = this$02.popupWindow;
                // A null popup counts as not showing, so the click goes to the request path.
                boolean visible = false;
                if (window != null) {
                    visible = window.isShowing();
                }

                if (visible) {
                    PopupWindow current = this$02.popupWindow;
                    if (current != null) {
                        current.dismiss();
                    }
                    return;
                }

                // The session id is read at click time, so each request uses the session that is
                // current when the control is tapped; the callback keeps both the controller and
                // the clicked view.
                TalkTitleBar$2$1 callback = new TalkTitleBar$2$1(this$02, view);
                TalkStreamViewModel streamViewModel = this$02.viewModel;
                StreamSessionComplete complete = new StreamSessionComplete(streamViewModel.getSessionId());
                // Request the session task status inside the view model scope
                com.bumptech.glide.c_2.z(ViewModelKt.getViewModelScope(streamViewModel), h0_2.b, null,
                        new TalkActivityViewModel$requestSessionTasksStatus$$inlined$useRequest$1(null,
                        complete, callback), 2);
                return;
            }
            default: {
                TitleBarController this$03 = owner;
                TalkStateHandler handler2 = this$03.chatHandler;
                if (handler2 != null) {
                    handler2.host.handleTitleClick();
                }
            }
        }
    }
}
