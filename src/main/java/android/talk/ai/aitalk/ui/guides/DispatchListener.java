package android.talk.ai.aitalk.ui.guides;

import android.talk.ai.data.define.AiTalkAppInfo;
import android.util.Log;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Locale;

import asrcallback.AsrListener;

import app.speech.SpeechRecognitionManager;

/** Shared callback whose behaviour is selected by {@code kind}; {@code target} is the object it acts on. */
public final class DispatchListener implements NumberPicker.OnValueChangeListener, ListenerSet.Event<Player.Listener> {
    public final int kind;
    public final Object target;

    /**
     * Kind 3 forwards to the recognition manager's listener and kind 4 forwards nothing. Any other
     * kind went to the ShengTong service, which this tree lacks. A null listener drops the update,
     * and the level is narrowed from double to float.
     */
    public final void dispatchRmsChanged(double d) {
        switch (this.kind) {
            case 3:
                SpeechRecognitionManager speechRecognitionManager = (SpeechRecognitionManager) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(speechRecognitionManager, "this$0");
                AsrListener speechRecognizerListener = speechRecognitionManager.listener;
                if (speechRecognizerListener != null) {
                    speechRecognizerListener.onRmsChanged((float) d);
                    return;
                }
                return;
            case 4:
                // The audio score service does not exist in this tree; it did nothing with the level.
                return;
            default:
                // The ShengTong score service does not exist in this tree, so the level is dropped.
                return;
        }
    }

    @Override
    public final void invoke(Player.Listener obj) {
        VideoSize videoSize = (VideoSize) this.target;
        Player.Listener w1_2Var7 = obj;
        w1_2Var7.onVideoSizeChanged(videoSize);
    }

    /**
     * The kind picks which interface method is meaningful, and the target must have the type that
     * method casts it to.
     */
    public DispatchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int i3 = AiTalkGuidesFlow5Fragment.initialStep;
        String[] timeArray = (String[]) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeArray, "$timeArray");
        String format = String.format(Locale.US, "oldVal: %d, newVal: %d", oldVal, newVal);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        Log.d("AiTalkGuidesFlow5Fragment", format);
        AiTalkAppInfo.INSTANCE.setUserStudyTime(Integer.parseInt(timeArray[newVal]));
    }
}
