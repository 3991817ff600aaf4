/*
 * Owns the queue of text for spoken replies and stops speech in step with the screen's lifecycle.
 * TalkSpeakerHandler drains messageQueue and keeps cycling while isSpeaking stays true. onPause
 * stops the shared TTS manager, posts false to the view model's correctResult and empties the
 * queue, so text queued before a pause is dropped; onResume only clears isPaused.
 */
package android.talk.ai.chat.chatting.funcs;

import android.util.Log;

import android.talk.ai.chat.chatting.TalkViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.tts.TtsManager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayDeque;

public final class TalkSpeaker implements DefaultLifecycleObserver {
    public final String tag = "logTextToSpeechSpeaker";
    public final TalkViewModel viewModel;
    public boolean isPaused;
    public boolean isSpeaking;
    /**
     * Holds String pieces; the handler joins them, speaks a leading part, and pushes any unspoken
     * rest back to the front.
     */
    public final ArrayDeque messageQueue = new ArrayDeque();
    public TalkSpeakerCallback speakerCallback;
    public final TalkSpeakerHandler handler;

    public TalkSpeaker(TalkViewModel viewModel) {
        this.viewModel = viewModel;
        Log.i(tag, "init");
        isSpeaking = false;
        handler = new TalkSpeakerHandler(this);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onPause(owner);
        this.isPaused = true;
        TtsManager.INSTANCE.stop();
        if (viewModel != null) {
            MutableLiveData correctResult = viewModel.correctResult;
            if (correctResult != null) {
                correctResult.postValue(false);
            }
        }
        messageQueue.clear();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onResume(owner);
        this.isPaused = false;
    }
}
