/*
 * Runs one of several deferred tasks chosen by taskType, casting owner, argument and extra to the
 * types that case needs. Only type 0 has a case. It builds a text message, appends it as a
 * placeholder item to a TalkRecyclerView's adapter, and then asks the view's TalkStreamViewModel
 * to stream a reply through a callback that holds that item. Any other taskType falls through the
 * switch, and run does nothing.
 */
package android.talk.ai.chat.chatting.views;

import android.talk.ai.chat.TalkStreamViewModel;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.network.beans.scenes.response.AiTalkFromInfo;
import android.talk.ai.data.network.stream.StreamingTrack;
import android.talk.ai.data.network.stream.active.request.StreamRequest;

import extra.MessageExtra;

import app.chat.holder.ChatPlaceholderItem;

import kotlin.jvm.functions.Function0;

import message.ChatMessage;
import message.MessageContent;

import translation.TranslateData;

public final class DispatchRunnable implements Runnable {

    /**
     * Picks the branch in run; any value other than 0 makes run a no-op.
     */
    public final int taskType;
    public final Object owner;
    public final Object argument;
    public final Object extra;

    @Override
    public final void run() {
        int i10 = this.taskType;
        Object obj = this.extra;
        Object obj2 = this.argument;
        Object obj3 = this.owner;
        switch (i10) {
            case 0:
                {
                    // Case 0: owner is the TalkRecyclerView, argument the text to speak, and extra
                    // the Function0 passed on to the stream callback.
                    TalkRecyclerView this$ = (TalkRecyclerView)obj3;
                    String it = (String)obj2;
                    Function0 replayed = (Function0)obj;
                    // These checks throw before anything is built or added, so a null input leaves
                    // the adapter untouched.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$speakingText");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replayed, "$replayed");
                    // The message is stamped with the current time, starts with an empty
                    // translation and a fresh extra, and holds the text as content type 1.
                    long currentTimeMillis = System.currentTimeMillis();
                    TranslateData translateData = new TranslateData("");
                    MessageExtra messageExtra = new MessageExtra();
                    MessageContent content = new MessageContent(1, it);
                    ChatMessage message = new ChatMessage(currentTimeMillis, translateData, messageExtra, content);
                    ChatPlaceholderItem newItem = new ChatPlaceholderItem(message);
                    // The item is added before the request is made, and the same newItem and
                    // streamingTrack go into the callback, so the callback works on an item
                    // already in the list.
                    this$.getAdapter().addItem(newItem, TalkRecyclerView$sendNewTeacherMessage$2.INSTANCE);
                    StreamingTrack streamingTrack = new StreamingTrack(1);
                    TalkRecyclerView$sendNewTeacherMessage$3 streamCallback = new TalkRecyclerView$sendNewTeacherMessage$3(
                            streamingTrack, newItem, this$, replayed);
                    TalkStreamViewModel talkStreamViewModel = this$.streamViewModel;
                    talkStreamViewModel.getClass();
                    String sessionCode = talkStreamViewModel.getSessionCode();
                    AiTalkFromInfo value = talkStreamViewModel.getTalkInfo();
                    // The theme code falls back to an empty string when the talk info, its nested
                    // data or the code itself is null, so the request is still sent.
                    String s = "";
                    if (value != null) {
                        AiTalkFromInfo.AiTalkFromData talkInfo = value.getTalkInfo();
                        if (talkInfo != null) {
                            String themeCode = talkInfo.getThemeCode();
                            if (themeCode != null) {
                                s = themeCode;
                            }
                        }
                    }
                    talkStreamViewModel.requestStreamRequest(
                            new StreamRequest(it, sessionCode, s, AiTalkAppInfo.INSTANCE.getAITalkUserId()), streamingTrack, streamCallback);
                    break;
                }
        }
    }

    /**
     * The argument order differs from the field order: owner comes first, then taskType, argument
     * and extra.
     */
    public DispatchRunnable(Object object, int i, Object object2, Object object3) {
        super();
        this.taskType = i;
        this.owner = object;
        this.argument = object2;
        this.extra = object3;
    }
}
