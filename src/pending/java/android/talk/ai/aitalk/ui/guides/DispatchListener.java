package android.talk.ai.aitalk.ui.guides;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ViewCompat;

import callbacks.ValueConsumer;

import captions.CaptionGroup;

import com.google.android.exoplayer2.e0_2;
import com.google.android.exoplayer2.e1_2;
import com.google.android.exoplayer2.h0_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.q0_2;
import com.google.android.exoplayer2.w1_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.shawnlin.numberpicker.NumberPicker;

import compat.CompatHolder;

import app.input.ContentInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import playback.DisplayListener;
import playback.ListenerEvent;
import playback.Logger;
import playback.NumberUtil;

import recognizer.SpeechRecognizerListener;

import scoring.AudioScoreService;
import scoring.ShengTongTalkScoreService;

import seeking.StreamInfo;
import seeking.TimeConverter;

import app.speech.SpeechRecognitionManager;

import tasks.ResultSink;

import v4.CodecInfo;
import v4.PatternHolder;
import v4.v_2;

import viewcommands.CommandArguments;
import viewcommands.ContentCommitListener;
import viewcommands.ViewCommand;

/** Shared callback whose behaviour is selected by {@code kind}; {@code target} is the object it acts on. */
public final class DispatchListener implements NumberPicker.OnValueChangeListener, ValueConsumer, ListenerEvent, DisplayListener, TimeConverter, v_2, ViewCommand, ContentCommitListener, EventListener.Factory {
    public final int kind;
    public final Object target;

    /**
     * Hands IME content to the view. On API 25+ with flag bit 1 set, the content URI permission is
     * requested first, and a failure returns false so the insert is refused. Returns true only
     * when the view consumed all of the content.
     */
    public final boolean commitContent(CompatHolder inputContentInfoCompat, int i, Bundle bundle) {
        View view = (View) this.target;
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                ((ContentInfo) inputContentInfoCompat.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) ((ContentInfo) inputContentInfoCompat.impl).getWrappedInfo();
            // Copies the caller's extras so that adding the wrapped info never changes the Bundle
            // that was passed in.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        ClipData clipData = new ClipData(((ContentInfo) inputContentInfoCompat.impl).getDescription(), new ClipData.Item(((ContentInfo) inputContentInfoCompat.impl).getContentUri()));
        CompatHolder builder = new CompatHolder(clipData, 2);
        Uri linkUri = ((ContentInfo) inputContentInfoCompat.impl).getLinkUri();
        ((androidx.core.view.g_2) builder.impl).d(linkUri);
        ((androidx.core.view.g_2) builder.impl).c(bundle);
        // A null remainder from performReceiveContent means nothing was left unhandled.
        return ViewCompat.performReceiveContent(view, ((androidx.core.view.g_2) builder.impl).a()) == null;
    }

    @Override
    public final void accept(Object obj) {
        ResultSink resultSink = (ResultSink) obj;
        // The target is the exception that every sink passed in is failed with.
        Exception exc = (Exception) this.target;
        resultSink.setException(exc);
    }

    @Override
    public final int b(Object obj) {
        q0_2 q0_2Var = (q0_2) this.target;
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = PatternHolder.PATTERN;
        String str = codecInfo.mimeType;
        return (str.equals(q0_2Var.u) || str.equals(PatternHolder.alternativeMimeType(q0_2Var))) && codecInfo.isSupported(q0_2Var, false) ? 1 : 0;
    }

    /**
     * Derives vsync timing from the display refresh rate. For example, 60 Hz gives 16,666,666 ns
     * and an offset of 80% of that, 13,333,332 ns.
     */
    public final void updateRefreshRate(Display display) {
        app.player.events.FrameReleaseHelper frameReleaseHelper = (app.player.events.FrameReleaseHelper) this.target;
        frameReleaseHelper.getClass();
        if (display != null) {
            long refreshRate = (long) (1.0E9d / display.getRefreshRate());
            frameReleaseHelper.vsyncDurationNs = refreshRate;
            frameReleaseHelper.vsyncOffsetNs = (refreshRate * 80) / 100;
        } else {
            Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // With no display, both fields get the same value, Long.MIN_VALUE + 1, instead of a
            // measured duration.
            frameReleaseHelper.vsyncDurationNs = -9223372036854775807L;
            frameReleaseHelper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    /**
     * Kind 3 forwards to the recognition manager's listener and kind 4 forwards nothing. Any other
     * kind goes to the ShengTong service. A null listener drops the update, and the level is
     * narrowed from double to float.
     */
    public final void dispatchRmsChanged(double d) {
        switch (this.kind) {
            case 3:
                SpeechRecognitionManager speechRecognitionManager = (SpeechRecognitionManager) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(speechRecognitionManager, "this$0");
                SpeechRecognizerListener speechRecognizerListener = speechRecognitionManager.listener;
                if (speechRecognizerListener != null) {
                    speechRecognizerListener.onRmsChanged((float) d);
                    return;
                }
                return;
            case 4:
                AudioScoreService audioScoreService = (AudioScoreService) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioScoreService, "this$0");
                audioScoreService.getClass();
                return;
            default:
                ShengTongTalkScoreService shengTongTalkScoreService = (ShengTongTalkScoreService) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shengTongTalkScoreService, "this$0");
                SpeechRecognizerListener speechRecognizerListener2 = shengTongTalkScoreService.listener;
                if (speechRecognizerListener2 != null) {
                    speechRecognizerListener2.onRmsChanged((float) d);
                    return;
                }
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 6:
                e1_2 e1_2Var = (e1_2) this.target;
                w1_2 w1_2Var = (w1_2) obj;
                int i = h0_2.d0;
                w1_2Var.y(e1_2Var);
                return;
            case 7:
                e0_2 e0_2Var = (e0_2) this.target;
                w1_2 w1_2Var2 = (w1_2) obj;
                w1_2Var2.y(e0_2Var.c.J);
                return;
            case 8:
                Metadata metadata = (Metadata) this.target;
                w1_2 w1_2Var3 = (w1_2) obj;
                w1_2Var3.C(metadata);
                return;
            case 9:
                List list = (List) this.target;
                w1_2 w1_2Var4 = (w1_2) obj;
                w1_2Var4.p(list);
                return;
            case 10:
                com.google.android.exoplayer2.p_2 p_2Var = (com.google.android.exoplayer2.p_2) this.target;
                w1_2 w1_2Var5 = (w1_2) obj;
                w1_2Var5.w(p_2Var);
                return;
            case 11:
                CaptionGroup captionGroup = (CaptionGroup) this.target;
                w1_2 w1_2Var6 = (w1_2) obj;
                w1_2Var6.F(captionGroup);
                return;
            default:
                q5.w_2 videoSize = (q5.w_2) this.target;
                w1_2 w1_2Var7 = (w1_2) obj;
                w1_2Var7.t(videoSize);
                return;
        }
    }

    @Override
    public final long toSampleIndex(long j) {
        StreamInfo streamInfo = (StreamInfo) this.target;
        return NumberUtil.constrain((j * streamInfo.sampleRate) / 1000000, 0L, streamInfo.totalSamples - 1);
    }

    /**
     * The kind picks which interface method is meaningful, and the target must have the type that
     * method casts it to.
     */
    public DispatchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int i, int i2) {
        int i3 = AiTalkGuidesFlow5Fragment.initialStep;
        String[] strArr = (String[]) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(strArr, "$timeArray");
        String format = String.format(Locale.US, "oldVal: %d, newVal: %d", Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, 2));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        Log.d("AiTalkGuidesFlow5Fragment", format);
        AiTalkAppInfo.INSTANCE.setUserStudyTime(Integer.parseInt(strArr[i2]));
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        boolean z;
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
        if (bottomSheetDragHandleView.o) {
            BottomSheetBehavior behavior = bottomSheetDragHandleView.g;
            boolean halfExpandable = !behavior.b;
            int state = behavior.L;
            // Picks the next sheet state from the current one
            int nextState;
            // Half-expanded is the preferred next state only when b is false. Any state other than
            // collapsed or expanded goes to expanded or collapsed, depending on p.
            if (state == 4) {
                nextState = halfExpandable ? 6 : 3;
            } else if (state == 3) {
                nextState = halfExpandable ? 6 : 4;
            } else {
                nextState = bottomSheetDragHandleView.p ? 3 : 4;
            }
            behavior.E(nextState);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final EventListener create(Call call) {
        return Util.b((EventListener) this.target, call);
    }
}
