package android.talk.ai.chat.chatting.views;

import analytics.AnalyticsHub;
import analytics.AudioEventRelay;
import analytics.EventStamp;
import analytics.FormatChangeEvent;

import android.talk.ai.chat.TalkStreamViewModel;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.network.beans.scenes.response.AiTalkFromInfo;
import android.talk.ai.data.network.stream.StreamingTrack;
import android.talk.ai.data.network.stream.active.request.StreamRequest;
import android.util.Pair;

import androidx.emoji2.text.n_2;
import androidx.emoji2.text.t_2;

import app.text.CommonDialogBinding;

import com.google.android.exoplayer2.e0_2;
import com.google.android.exoplayer2.h0_2;
import com.google.android.exoplayer2.h1_2;
import com.google.android.exoplayer2.l2_2;
import com.google.android.exoplayer2.q0_2;
import com.google.android.exoplayer2.q1_2;
import com.google.android.exoplayer2.y1_2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.a4_2;

import decoder.ReuseEvaluation;

import drm.DrmEventDispatcher;
import drm.DrmEventListener;

import emoji.EmojiLoader;

import extra.MessageExtra;

import forward.ForwardingSourceListener;

import functions.Action;

import app.chat.holder.ChatPlaceholderItem;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import message.ChatMessage;
import message.MessageContent;

import source.LoadData;
import source.PeriodId;
import source.SourceEventListener;

import translation.TranslateData;

import util.PlayerUtil;

import app.player.events.ListenerHolder;
import video.VideoEventSink;

/**
 * A single Runnable that holds up to three objects and chooses its work by taskType, so many kinds
 * of deferred call can share one class. What owner, argument and extra must be depends on
 * taskType. A mismatch fails with ClassCastException only when run() executes.
 */
public final class DispatchRunnable implements Runnable {

    public final int taskType;
    public final Object owner;
    public final Object argument;
    public final Object extra;

    @Override
    public final void run() {
        // The fields are read into locals once; each case casts them to the types it expects.
        int i10 = this.taskType;
        Object obj = this.extra;
        Object obj2 = this.argument;
        Object obj3 = this.owner;
        // No case handles task type 2, so it falls to the default branch, as does any value
        // outside 0 to 8.
        switch (i10) {
            case 0:
                {
                    // Case 0: owner is the TalkRecyclerView, argument the text to speak, and extra
                    // the Action passed on to the stream callback.
                    TalkRecyclerView this$ = (TalkRecyclerView)obj3;
                    String it = (String)obj2;
                    Action replayed = (Action)obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$speakingText");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replayed, "$replayed");
                    // The placeholder message is stamped with the current wall-clock time and an
                    // empty translation before any streamed text arrives.
                    long currentTimeMillis = System.currentTimeMillis();
                    TranslateData translateData = new TranslateData("");
                    MessageExtra messageExtra = new MessageExtra();
                    MessageContent content = new MessageContent(1, it);
                    ChatMessage message = new ChatMessage(currentTimeMillis, translateData, messageExtra, content);
                    ChatPlaceholderItem newItem = new ChatPlaceholderItem(message);
                    // The placeholder is added to the adapter before the request is sent, so the
                    // callback already has an item to fill.
                    this$.getAdapter().addItem(newItem, TalkRecyclerView$sendNewTeacherMessage$2.INSTANCE);
                    // One StreamingTrack goes to both the callback and the request, so both refer
                    // to the same stream.
                    StreamingTrack streamingTrack = new StreamingTrack(1);
                    TalkRecyclerView$sendNewTeacherMessage$3 streamCallback = new TalkRecyclerView$sendNewTeacherMessage$3(
                            streamingTrack, newItem, this$, replayed);
                    TalkStreamViewModel talkStreamViewModel = this$.streamViewModel;
                    talkStreamViewModel.getClass();
                    String sessionCode = talkStreamViewModel.getSessionCode();
                    AiTalkFromInfo value = talkStreamViewModel.getTalkInfo();
                    // The theme code falls back to an empty string when the talk info, its data or
                    // its theme code is null.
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
            case 1:
                {
                    // Case 1: owner is the EmojiLoader, argument the result callback, and extra
                    // the executor handed to the font config.
                    EmojiLoader loader = (EmojiLoader)obj3;
                    com.bumptech.glide.c_2 callback = (com.bumptech.glide.c_2)obj2;
                    ThreadPoolExecutor executor = (ThreadPoolExecutor)obj;
                    loader.getClass();
                    try {
                        androidx.emoji2.text.h_2 config = com.bumptech.glide.d_2.f(loader.context);
                        if (config == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                        t_2 tt = (t_2)config.a;
                        // The executor is stored while holding the lock on tt.g, so code that
                        // synchronizes on that object sees the new value.
                        synchronized (tt.g) {
                            tt.o = executor;
                        }
                        config.a.a(new n_2(callback, executor));
                    } catch (Throwable throwable) {
                        callback.F(throwable);
                        executor.shutdown();
                    }
                    break;
                }
            case 3:
                {
                    // Case 3: replaces the hub's period queue with the entries from metadata, then
                    // refreshes it.
                    h1_2 handler = (h1_2)obj3;
                    a4_2 metadata = (a4_2)obj2;
                    PeriodId periodId = (PeriodId)obj;
                    handler.getClass();
                    List entries = metadata.E0();
                    AnalyticsHub hub = (AnalyticsHub)handler.c;
                    y1_2 media = hub.player;
                    media.getClass();
                    CommonDialogBinding commonDialogBinding = hub.periodQueue;
                    commonDialogBinding.getClass();
                    // The queue is always replaced, even by an empty list. The playing and reading
                    // periods change only when there is at least one entry.
                    commonDialogBinding.queue = ImmutableList.copyOf(entries);
                    if (!entries.isEmpty()) {
                        // The first entry becomes the playing period and the given periodId the
                        // reading period. periodId.getClass() throws if it is null.
                        commonDialogBinding.playingPeriod = (PeriodId)entries.get(0);
                        periodId.getClass();
                        commonDialogBinding.readingPeriod = periodId;
                    }
                    // currentPeriod is recomputed only while unset, so an existing value survives
                    // a queue change.
                    if ((PeriodId)commonDialogBinding.currentPeriod == null) {
                        commonDialogBinding.currentPeriod = CommonDialogBinding.findCurrentPeriod(media, (ImmutableList)commonDialogBinding.queue, (PeriodId)commonDialogBinding.playingPeriod, (l2_2)commonDialogBinding.timeline);
                    }
                    // refresh runs last, after queue and periods are all updated.
                    commonDialogBinding.refresh(((h0_2)media).k());
                    break;
                }
            // Cases 4 and 5: argument is a Pair of an Integer index and a PeriodId, unpacked and
            // forwarded with extra to the hub.
            case 4:
                ((AnalyticsHub)((q1_2)((ForwardingSourceListener)obj3).sourceList).h).onFormatChanged(((Integer)((Pair)obj2).first).intValue(), (PeriodId)((Pair)obj2).second, (LoadData)obj);
                break;
            // Same unpacking as case 4, but extra is the Exception passed to onDrmError.
            case 5:
                ((AnalyticsHub)((q1_2)((ForwardingSourceListener)obj3).sourceList).h).onDrmError(((Integer)((Pair)obj2).first).intValue(), (PeriodId)((Pair)obj2).second, (Exception)obj);
                break;
            case 6:
                {
                    // Case 6 differs from the default branch only in the owner's type, the last
                    // FormatChangeEvent argument (0 here, 1 there) and the event code passed to
                    // send.
                    AudioEventRelay relay = (AudioEventRelay)obj3;
                    q0_2 format = (q0_2)obj2;
                    ReuseEvaluation evaluation = (ReuseEvaluation)obj;
                    e0_2 exoPlayer = (e0_2)relay.player;
                    int sdkInt = PlayerUtil.SDK_INT;
                    exoPlayer.getClass();
                    h0_2 cVar = ((e0_2)relay.player).c;
                    cVar.getClass();
                    AnalyticsHub hub = (AnalyticsHub)cVar.q;
                    // One stamp is used for both the event and send, so both record the same
                    // moment.
                    EventStamp time = hub.currentEventStamp();
                    FormatChangeEvent event = new FormatChangeEvent(time, format, evaluation, 0);
                    hub.send(time, 1009, event);
                    break;
                }
            case 7:
                {
                    // Case 7: the dispatcher's own index and period id go with the Exception in
                    // extra to the listener.
                    DrmEventDispatcher dispatcher = (DrmEventDispatcher)obj3;
                    DrmEventListener drmListener = (DrmEventListener)obj2;
                    Exception error = (Exception)obj;
                    drmListener.onDrmError(dispatcher.windowIndex, dispatcher.periodId, error);
                    break;
                }
            case 8:
                {
                    // Case 8: the index and period come from eventData, and extra is the LoadData.
                    androidx.datastore.preferences.protobuf.e_2 eventData = (androidx.datastore.preferences.protobuf.e_2)obj3;
                    SourceEventListener sourceListener = (SourceEventListener)obj2;
                    LoadData loadData = (LoadData)obj;
                    sourceListener.onFormatChanged(eventData.a, (PeriodId)eventData.c, loadData);
                    break;
                }
            default:
                {
                    // Also reached for task type 2 and any unknown value. this.owner is the same
                    // object as obj3.
                    ListenerHolder listenerHolder = (ListenerHolder)this.owner;
                    q0_2 format = (q0_2)obj2;
                    ReuseEvaluation evaluation = (ReuseEvaluation)obj;
                    listenerHolder.getClass();
                    int sdkInt = PlayerUtil.SDK_INT;
                    VideoEventSink sink = listenerHolder.player;
                    sink.getClass();
                    h0_2 internalPlayer = ((e0_2)sink).c;
                    internalPlayer.getClass();
                    AnalyticsHub hub = (AnalyticsHub)internalPlayer.q;
                    EventStamp time = hub.currentEventStamp();
                    FormatChangeEvent event = new FormatChangeEvent(time, format, evaluation, 1);
                    hub.send(time, 1017, event);
                    break;
                }
        }
    }

    /**
     * The parameter order differs from the field order: owner comes first, then taskType, argument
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
