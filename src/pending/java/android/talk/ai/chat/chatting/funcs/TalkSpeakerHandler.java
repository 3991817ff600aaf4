package android.talk.ai.chat.chatting.funcs;

import android.content.DialogInterface;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import android.talk.ai.chat.chatting.TalkViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.tts.TtsManager;
import v4.BufferEnqueuer;
import v4.InputBufferParams;

import androidx.lifecycle.LiveData;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One Handler serving three targets, chosen by type in the constructor: 0 drains a TalkSpeaker
 * queue, 1 forwards clicks and dismissals for a weakly held dialog, 2 queues input buffers for a
 * BufferEnqueuer.
 */
public final class TalkSpeakerHandler extends Handler {
    public final int type;
    public final Object target;

    /**
     * Uses the no-looper Handler constructor, so it binds to the calling thread's Looper and must
     * be created on a thread that has one.
     */
    public TalkSpeakerHandler(TalkSpeaker speaker) {
        this.type = 0;
        this.target = speaker;
    }

    @Override
    public void handleMessage(Message msg) {
        int type = this.type;
        switch (type) {
            case 0: {// TalkSpeaker
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.handleMessage(msg);
                TalkSpeaker talkSpeaker = (TalkSpeaker) this.target;
                Log.i(talkSpeaker.tag, "begin playMessage: isSpeaking:" + talkSpeaker.isSpeaking);

                String logMsg;
                // An empty queue clears isSpeaking, which ends the 500 ms polling loop below.
                if (talkSpeaker.messageQueue.isEmpty()) {
                    talkSpeaker.isSpeaking = false;
                } else {
                    TalkViewModel viewModel = talkSpeaker.viewModel;
                    LiveData liveData = viewModel != null ? viewModel.greetingEvent : null;
                    Integer value = liveData != null ? (Integer) liveData.getValue() : null;
                    // While greetingEvent holds 1, the queue is left untouched and retried on the
                    // next tick.
                    boolean boolValue = (value != null && value == 1);
                    if (boolValue) {
                        logMsg = "begin playMessage: isVoiceInputing return";
                        Log.i(talkSpeaker.tag, logMsg);
                    } else {
                        logMsg = "";
                        // Joins all queued chunks into one string and empties the queue.
                        ArrayDeque queue = talkSpeaker.messageQueue;
                        Iterator iterator = queue.iterator();
                        Intrinsics.checkNotNullExpressionValue(iterator, "mTtsQueue.iterator()");

                        while (iterator.hasNext()) {
                            logMsg = logMsg + (String) iterator.next();
                            iterator.remove();
                        }
                        if (!TextUtils.isEmpty(logMsg)) {
                            Log.i(talkSpeaker.tag, "unReadMessage " + logMsg);
                            // Text beyond the engine's maximum input length goes back to the front
                            // of the queue for a later tick.
                            if (logMsg.length() > TextToSpeech.getMaxSpeechInputLength()) {
                                String extractedMsg = logMsg.substring(TextToSpeech.getMaxSpeechInputLength());
                                Intrinsics.checkNotNullExpressionValue(extractedMsg, "this as java.lang.String).substring(startIndex)");
                                talkSpeaker.messageQueue.addFirst(extractedMsg);
                                logMsg = logMsg.substring(0, TextToSpeech.getMaxSpeechInputLength());
                                Intrinsics.checkNotNullExpressionValue(logMsg, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                            }

                            // Speaks up to the last ., ?, ! or ; and requeues the rest, so speech
                            // breaks at sentence ends. Example: in "Hi. How are" the last match
                            // ends at 3, so "Hi." is spoken and " How are" waits for more text.
                            // Both tails use addFirst, so this tail lands ahead of the length
                            // overflow and the original order is kept.
                            int lastPunctuationIndex = -1;
                            Pattern pattern = Pattern.compile("[.?!;]{1}");
                            Matcher matcher = pattern.matcher(logMsg);
                            Intrinsics.checkNotNullExpressionValue(matcher, "compile(regex).matcher(msg)");
                            while (matcher.find()) {
                                Log.i(talkSpeaker.tag, "matcher start:" + matcher.start() + "  end: " + matcher.end());
                                lastPunctuationIndex = matcher.end();
                            }
                            if (lastPunctuationIndex >= 0) {
                                if (lastPunctuationIndex + 1 != logMsg.length()) {
                                    String extract = logMsg.substring(lastPunctuationIndex);
                                    Intrinsics.checkNotNullExpressionValue(extract, "this as java.lang.String).substring(startIndex)");
                                    talkSpeaker.messageQueue.addFirst(extract);
                                    logMsg = logMsg.substring(0, lastPunctuationIndex);
                                    Intrinsics.checkNotNullExpressionValue(logMsg, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                }
                                Log.i(talkSpeaker.tag, "Index of last punctuation mark: " + lastPunctuationIndex);
                                if (!TextUtils.isEmpty(logMsg)) {
                                    Log.i(talkSpeaker.tag, "playMessage " + logMsg);
                                    com.bumptech.glide.e_2.B0(TtsManager.INSTANCE, logMsg, false, 8);
                                }
                            } else {

                                Log.i(talkSpeaker.tag, "No punctuation marks found.");
                                // Without punctuation, the text is spoken only while nothing is
                                // speaking; otherwise it is put back whole.
                                boolean speaking = talkSpeaker.isSpeaking;
                                if (!speaking) {
                                    Log.i(talkSpeaker.tag, "playMessage " + logMsg);
                                    com.bumptech.glide.e_2.B0(TtsManager.INSTANCE, logMsg, false, 8);
                                } else {
                                    talkSpeaker.messageQueue.addFirst(logMsg);
                                }
                            }
                        }
                    }

                }
                // Re-posts itself every 500 ms only while isSpeaking is true; once it is false,
                // the loop stops until a new message is sent.
                if (talkSpeaker.isSpeaking) {// Only when it is required to continue speaking, does it cycle.
                    Handler speakerHandler = talkSpeaker.handler;
                    if (speakerHandler != null) {
                        speakerHandler.sendMessageDelayed(new Message(), 500L);
                    }
                }
                break;
            }
            case 1: {
                int what = msg.what;
                switch (what) {
                    // what -1, -2 and -3 match DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE
                    // and BUTTON_NEUTRAL. obj is the listener, called with the dialog, which is
                    // null once collected.
                    case -3:
                    case -2:
                    case -1:
                        ((DialogInterface.OnClickListener) msg.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), msg.what);
                        break;
                    // Here obj is the dialog itself, not the weak reference.
                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                }
                break;
            }
            case 2: {// BufferEnqueuer
                BufferEnqueuer enqueuer = (BufferEnqueuer) this.target;
                InputBufferParams info = null;
                int what = msg.what;
                switch (what) {
                    case 0: {
                        info = (InputBufferParams) msg.obj;
                        int index = info.index;
                        int offset = info.offset;
                        int size = info.size;
                        long presentationTimeUs = info.presentationTimeUs;
                        int flags = info.flags;
                        // A queueing failure is not thrown on this thread but stored in
                        // pendingException.
                        try {
                            enqueuer.codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
                        } catch (RuntimeException e) {
                            AtomicReference pending = enqueuer.pendingException;

                            // Keeps only the first failure: the loop ends once this one is set or
                            // another is already stored, and retries only if the slot reads null
                            // after a failed compareAndSet.
                            while (true) {
                                if (!pending.compareAndSet(null, e)) {
                                    if (pending.get() == null) {
                                        continue;
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                    case 1: {
                        info = (InputBufferParams) msg.obj;
                        int index = info.index;
                        int offset = info.offset;
                        MediaCodec.CryptoInfo cryptoInfo = info.cryptoInfo;
                        long presentationTimeUs = info.presentationTimeUs;
                        int flags = info.flags;
                        try {
                            // Secure queueing is serialized through the static QUEUE_LOCK, shared
                            // by all enqueuers.
                            synchronized (BufferEnqueuer.QUEUE_LOCK) {
                                enqueuer.codec.queueSecureInputBuffer(index, offset, cryptoInfo, presentationTimeUs, flags);
                            }
                        } catch (RuntimeException e) {
                            AtomicReference pending = enqueuer.pendingException;

                            while (true) {
                                if (!pending.compareAndSet(null, e)) {
                                    if (pending.get() == null) {
                                        continue;
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                    // Wakes a thread waiting on conditionVariable.
                    case 2:
                        enqueuer.conditionVariable.open();
                        break;
                    default:
                        // An unknown what is recorded as an IllegalStateException with the code as
                        // its message.
                        String str = String.valueOf(msg.what);
                        AtomicReference pending = enqueuer.pendingException;
                        IllegalStateException e = new IllegalStateException(str);

                        while (true) {
                            if (!pending.compareAndSet(null, e)) {
                                if (pending.get() == null) {
                                    continue;
                                }
                            }
                            break;
                        }
                }

                // Only cases 0 and 1 take params, which go back to the shared pool. The object may
                // be reused at once and must not be touched after this.
                if (info != null) {
                    ArrayDeque pool = BufferEnqueuer.MESSAGE_PARAMS_POOL;
                    synchronized (pool) {
                        pool.add(info);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    public TalkSpeakerHandler(DialogInterface target) {
        this.type = 1;
        this.target = new WeakReference(target);
    }

    /**
     * Runs on the given looper instead of the constructing thread's.
     */
    public TalkSpeakerHandler(BufferEnqueuer enqueuer, Looper looper) {
        super(looper);
        this.type = 2;
        this.target = enqueuer;
    }
}
