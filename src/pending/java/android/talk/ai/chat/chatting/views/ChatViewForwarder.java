/*
 * Passes chat events from a TalkRecyclerView to its scroll-state handler, along with the view's
 * current adapter.
 */
package android.talk.ai.chat.chatting.views;

import android.talk.ai.chat.chatting.TalkStateHandler;

import chat.list.ListItem;

public final class ChatViewForwarder {

    public final TalkRecyclerView chatView;

    public ChatViewForwarder(TalkRecyclerView talkRecyclerView) {
        super();
        this.chatView = talkRecyclerView;
    }

    /**
     * Does nothing while the view's scrollState is null, so events that arrive before a handler is
     * set are dropped.
     */
    public final void forwardChatEvent(int i, int random, ListItem listItem) {
        TalkRecyclerView talkRecyclerView = this.chatView;
        TalkStateHandler scrollState = talkRecyclerView.scrollState;
        if (scrollState != null) {
            scrollState.onChatEvent(i, random, listItem, talkRecyclerView.getAdapter());
        }
    }
}
