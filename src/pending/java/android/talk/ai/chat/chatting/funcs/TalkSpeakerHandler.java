/*
 * Speaks queued text in pieces, one piece for each message handled. Each message joins every
 * queued string and cuts the result at the TTS input limit and then at its last sentence mark. It
 * speaks the head, puts the rest back at the front of the queue, and sends itself again after 500
 * ms while the speaker's isSpeaking is true. An empty queue clears isSpeaking, which ends the
 * cycle.
 */
package android.talk.ai.chat.chatting.funcs;

import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import android.talk.ai.chat.chatting.TalkViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.tts.TtsManager;

import androidx.lifecycle.LiveData;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One Handler serving one target, chosen by type in the constructor: 0 drains a TalkSpeaker
 * queue.
 */
public final class TalkSpeakerHandler extends Handler {
    /**
     * The only constructor sets 0; handleMessage does nothing for any other value.
     */
    public final int type;
    public final Object target;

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
                if (talkSpeaker.messageQueue.isEmpty()) {
                    talkSpeaker.isSpeaking = false;
                } else {
                    TalkViewModel viewModel = talkSpeaker.viewModel;
                    LiveData liveData = viewModel != null ? viewModel.greetingEvent : null;
                    Integer value = liveData != null ? (Integer) liveData.getValue() : null;
                    // A greeting event value of 1 skips this round and leaves the queue as it is;
                    // if isSpeaking is true, the same check runs again 500 ms later.
                    boolean boolValue = (value != null && value == 1);
                    if (boolValue) {
                        logMsg = "begin playMessage: isVoiceInputing return";
                        Log.i(talkSpeaker.tag, logMsg);
                    } else {
                        logMsg = "";
                        ArrayDeque queue = talkSpeaker.messageQueue;
                        Iterator iterator = queue.iterator();
                        Intrinsics.checkNotNullExpressionValue(iterator, "mTtsQueue.iterator()");

                        // Strings are joined with no separator and removed as they are read, so
                        // the queue is empty before any remainder is pushed back.
                        while (iterator.hasNext()) {
                            logMsg = logMsg + (String) iterator.next();
                            iterator.remove();
                        }
                        if (!TextUtils.isEmpty(logMsg)) {
                            Log.i(talkSpeaker.tag, "unReadMessage " + logMsg);
                            // Text longer than the platform limit keeps only its first
                            // getMaxSpeechInputLength characters. The tail is pushed to the front
                            // first, so the later punctuation remainder lands ahead of it and the
                            // order holds for the next round.
                            if (logMsg.length() > TextToSpeech.getMaxSpeechInputLength()) {
                                String extractedMsg = logMsg.substring(TextToSpeech.getMaxSpeechInputLength());
                                Intrinsics.checkNotNullExpressionValue(extractedMsg, "this as java.lang.String).substring(startIndex)");
                                talkSpeaker.messageQueue.addFirst(extractedMsg);
                                logMsg = logMsg.substring(0, TextToSpeech.getMaxSpeechInputLength());
                                Intrinsics.checkNotNullExpressionValue(logMsg, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                            }

                            int lastPunctuationIndex = -1;
                            // Matches one of the ASCII marks . ? ! ; at a time; end() of the last
                            // match is the index just past that mark.
                            Pattern pattern = Pattern.compile("[.?!;]{1}");
                            Matcher matcher = pattern.matcher(logMsg);
                            Intrinsics.checkNotNullExpressionValue(matcher, "compile(regex).matcher(msg)");
                            while (matcher.find()) {
                                Log.i(talkSpeaker.tag, "matcher start:" + matcher.start() + "  end: " + matcher.end());
                                lastPunctuationIndex = matcher.end();
                            }
                            // Example, under the limit: in "Hi. How are" the last mark is at index
                            // 2, so the cut is at 3. "Hi." is spoken, and " How are" waits at the
                            // front to be joined with later text.
                            if (lastPunctuationIndex >= 0) {
                                if (lastPunctuationIndex != logMsg.length()) {
                                    String extract = logMsg.substring(lastPunctuationIndex);
                                    Intrinsics.checkNotNullExpressionValue(extract, "this as java.lang.String).substring(startIndex)");
                                    talkSpeaker.messageQueue.addFirst(extract);
                                    logMsg = logMsg.substring(0, lastPunctuationIndex);
                                    Intrinsics.checkNotNullExpressionValue(logMsg, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                }
                                Log.i(talkSpeaker.tag, "Index of last punctuation mark: " + lastPunctuationIndex);
                                if (!TextUtils.isEmpty(logMsg)) {
                                    Log.i(talkSpeaker.tag, "playMessage " + logMsg);
                                    TtsManager.INSTANCE.speak(logMsg, false, false, null);
                                }
                            } else {

                                // With no mark, the whole text is spoken only when isSpeaking is
                                // false; otherwise it goes back to the front to wait for more text
                                // or a mark.
                                Log.i(talkSpeaker.tag, "No punctuation marks found.");
                                boolean speaking = talkSpeaker.isSpeaking;
                                if (!speaking) {
                                    Log.i(talkSpeaker.tag, "playMessage " + logMsg);
                                    TtsManager.INSTANCE.speak(logMsg, false, false, null);
                                } else {
                                    talkSpeaker.messageQueue.addFirst(logMsg);
                                }
                            }
                        }
                    }

                }
                if (talkSpeaker.isSpeaking) {// Only when it is required to continue speaking, does it cycle.
                    Handler speakerHandler = talkSpeaker.handler;
                    if (speakerHandler != null) {
                        // A fresh empty Message goes to this same handler after 500 ms; the cycle
                        // ends once an empty queue has cleared isSpeaking.
                        speakerHandler.sendMessageDelayed(new Message(), 500L);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
