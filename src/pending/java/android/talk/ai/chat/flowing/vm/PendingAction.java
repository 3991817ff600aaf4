package android.talk.ai.chat.flowing.vm;

import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.talk.ai.aitalk.ui.guides.DispatchListener;
import android.util.Log;

import androidx.appcompat.app.k0_2;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.r_2;
import androidx.room.s_2;
import androidx.room.t_2;
import androidx.room.v_2;
import androidx.room.w_2;
import androidx.room.y_2;

import c5.d0_2;

import com.bumptech.glide.load.engine.i0_2;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.b2_2;
import com.google.android.exoplayer2.c2_2;
import com.google.android.exoplayer2.e0_2;
import com.google.android.exoplayer2.g0_2;
import com.google.android.exoplayer2.h0_2;
import com.google.android.exoplayer2.l2_2;
import com.google.android.exoplayer2.n0_2;
import com.google.android.exoplayer2.n2_2;
import com.google.android.exoplayer2.q0_2;
import com.google.android.exoplayer2.s1_2;
import com.google.android.material.textfield.TextInputLayout;

import f4.p_2;
import f4.u_2;
import f4.x_2;

import g4.m0_2;

import j4.q_2;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import o5.n_2;

import p5.b0_2;
import p5.l_2;

import app.resources2.k_2;

/**
 * Runs one deferred call chosen by action. Values 3, 14 and anything above 19 fall to default,
 * which casts target to the date format watcher.
 */
public final class PendingAction implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Object argument = this.argument;
        Object target = this.target;
        // Long.MIN_VALUE + 1. Case 9 keeps it as the position whenever no position is reported.
        long position = -9223372036854775807L;
        // Case 9 treats 1 as "report a position change". Case 15 uses it as K when the stream is
        // not live.
        int flag = 1;
        boolean live = false;
        switch (i) {
            case 0: {
                FlowingScoreModel flowingScoreModel = (FlowingScoreModel) target;
                String path = (String) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowingScoreModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNull(path);
                flowingScoreModel.setVoicePath(path);
                return;
            }
            case 1: {
                k0_2 executor = (k0_2) target;
                Runnable command = (Runnable) argument;
                // a() runs in finally, so it is called even if the command throws.
                executor.getClass();
                try {
                    command.run();
                } finally {
                    executor.a();
                }
                return;
            }
            case 2:
                ((com.bumptech.glide.e_2) target).f0((Typeface) argument);
                return;
            case 4: {
                String fragmentName = (String) argument;
                Violation violation = (Violation) target;
                a2.a_2 policy = a2.b_2.a;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
                // Rethrown after logging, so the violation ends whichever thread runs this action.
                throw violation;
            }
            case 5:
                DispatchQueue.a((DispatchQueue) target, (Runnable) argument);
                return;
            case 6: {
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) target;
                Context context = (Context) argument;
                profileInstallerInitializer.getClass();
                Handler handler = Build.VERSION.SDK_INT >= 28 ? androidx.profileinstaller.h_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is always 1000. The delay is 5000 plus 0 to 999 ms, e.g. a
                // draw of 372 gives 5372 ms.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new androidx.profileinstaller.e_2(context, 0), nextInt + 5000);
                return;
            }
            case 7: {
                y_2 client = (y_2) target;
                String[] tables = (String[]) argument;
                int roomFlag = w_2.d;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tables, "$tables");
                t_2 tracker = client.b;
                // A copy of the table names is passed to observers.
                String[] copyOf = Arrays.copyOf(tables, tables.length);
                tracker.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(copyOf, "tables");
                // Observers are walked while holding tracker.j. Observers that are v_2 are
                // skipped. run returns only when iteration ends.
                synchronized (tracker.j) {
                    Iterator it = tracker.j.iterator();
                    while (true) {
                        s0.e_2 entries = (s0.e_2) it;
                        if (!entries.hasNext()) {
                            return;
                        }
                        Map.Entry entry = (Map.Entry) entries.next();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                        r_2 observer = (r_2) entry.getKey();
                        s_2 wrapper = (s_2) entry.getValue();
                        observer.getClass();
                        if (!(observer instanceof v_2)) {
                            wrapper.b(copyOf);
                        }
                    }
                }
            }
            case 8: {
                Runnable runnable = (Runnable) target;
                k0_2 scheduler = (k0_2) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "$command");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduler, "this$0");
                try {
                    runnable.run();
                } finally {
                    scheduler.a();
                }
                return;
            }
            case 9: {
                h0_2 player = (h0_2) target;
                com.google.android.exoplayer2.k0_2 update = (com.google.android.exoplayer2.k0_2) argument;
                // C counts outstanding updates. Nothing is applied until it reaches zero, e.g. C 3
                // minus c 2 leaves 1.
                int pending = player.C - update.c;
                player.C = pending;
                if (update.d) {
                    player.D = update.e;
                    player.E = true;
                }
                if (update.f) {
                    player.F = update.g;
                }
                if (pending == 0) {
                    n2_2 timeline = update.b.a;
                    // The saved index and position are reset only when the old timeline had
                    // content and the new one is empty.
                    if (!player.a0.a.p() && timeline.p()) {
                        player.b0 = -1;
                        player.c0 = 0L;
                    }
                    if (!timeline.p()) {
                        List asList = Arrays.asList(((c2_2) timeline).q);
                        // The new timeline must hold exactly one entry per item in player.o.
                        g4.d_2.x(asList.size() == player.o.size());
                        for (int index = 0; index < asList.size(); index++) {
                            ((g0_2) player.o.get(index)).b = (n2_2) asList.get(index);
                        }
                    }
                    if (player.E) {
                        // No position is reported when the period and position match the current
                        // state.
                        if (update.b.b.equals(player.a0.b) && update.b.d == player.a0.r) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            if (!timeline.p() && !update.b.b.a()) {
                                s1_2 info = update.b;
                                c5.r_2 periodId = info.b;
                                long periodPosition = info.d;
                                Object uid = periodId.a;
                                l2_2 period = player.n;
                                timeline.g(uid, period);
                                // Adds the period offset, e.g. 2000 + 500 gives 2500.
                                position = periodPosition + period.n;
                            } else {
                                position = update.b.d;
                            }
                        }
                    } else {
                        position = -9223372036854775807L;
                        flag = 0;
                    }
                    // E is cleared before y() so the next update starts fresh.
                    player.E = false;
                    player.y(update.b, 1, player.F, false, flag != 0, player.D, position, -1);
                }
                return;
            }
            case 10: {
                n0_2 internalPlayer = (n0_2) target;
                b2_2 message = (b2_2) argument;
                internalPlayer.getClass();
                try {
                    if (false) {
                        throw (ExoPlaybackException) null;
                    }
                    synchronized (message) {
                    }
                    try {
                        message.a.a(message.d, message.e);
                    } finally {
                        // Marked done in finally, even when delivery throws.
                        message.b(true);
                    }
                    return;
                } catch (ExoPlaybackException e) {
                    l_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    // ExoPlaybackException is logged, then wrapped in an unchecked exception.
                    throw new RuntimeException(e);
                }
            }
            case 11: {
                f4.c_2 source = (f4.c_2) target;
                String name = (String) argument;
                e0_2 exoPlayer = (e0_2) source.f;
                int sdkLevel = b0_2.a_3;
                x_2 collector = (x_2) exoPlayer.c.q;
                f4.b_2 eventTime = collector.R();
                collector.S(eventTime, 1012, new u_2(eventTime, name, 1));
                return;
            }
            case 12: {
                AudioTrack audioTrack = (AudioTrack) target;
                i0_2 releasedCondition = (i0_2) argument;
                Object lock = m0_2.d0;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The condition is signalled and the count dropped even if flush or release
                    // throws.
                    releasedCondition.c();
                    synchronized (m0_2.d0) {
                        int count = m0_2.f0 - 1;
                        m0_2.f0 = count;
                        // The last release shuts the shared executor down and clears it.
                        if (count == 0) {
                            m0_2.e0.shutdown();
                            m0_2.e0 = null;
                        }
                    }
                }
                return;
            }
            case 13: {
                i4.g_2 reference = (i4.g_2) target;
                q0_2 format = (q0_2) argument;
                com.google.android.exoplayer2.drm.b_2 manager = reference.g;
                // Acquires only while manager.p is non-zero and the reference is not flagged f.
                // Each acquire is recorded in manager.n.
                if (manager.p != 0 && !reference.f) {
                    Looper looper = manager.t;
                    looper.getClass();
                    reference.d = manager.g(looper, reference.c, format, false);
                    manager.n.add(reference);
                }
                return;
            }
            case 15: {
                d0_2 mediaPeriod = (d0_2) target;
                j4.v_2 seekMap = (j4.v_2) argument;
                // The seek map is used only when A is null. Otherwise an unseekable map with unset
                // duration stands in.
                mediaPeriod.H = mediaPeriod.A == null ? seekMap : new q_2(-9223372036854775807L);
                mediaPeriod.I = seekMap.j();
                // Live means the duration is unset and O is false. A live stream gets K 7,
                // otherwise 1.
                if (!mediaPeriod.O && seekMap.j() == -9223372036854775807L) {
                    live = true;
                }
                mediaPeriod.J = live;
                mediaPeriod.K = live ? 7 : flag;
                mediaPeriod.p.s(mediaPeriod.I, seekMap.d(), mediaPeriod.J);
                // t() is called only when E is false.
                if (!mediaPeriod.E) {
                    mediaPeriod.t();
                }
                return;
            }
            case 16: {
                p5.t_2 counter = (p5.t_2) target;
                n_2 listener = (n_2) argument;
                int value;
                // The value is read under counter.d and the listener is called outside the lock.
                synchronized (counter.d) {
                    value = counter.a;
                }
                listener.a(value);
                return;
            }
            case 17: {
                q5.u_2 dispatcher = (q5.u_2) target;
                String name = (String) argument;
                dispatcher.getClass();
                int sdkLevel = b0_2.a_3;
                x_2 collector = (x_2) ((e0_2) dispatcher.b).c.q;
                f4.b_2 eventTime = collector.R();
                collector.S(eventTime, 1019, new u_2(eventTime, name, 0));
                return;
            }
            case 18: {
                q5.u_2 dispatcher = (q5.u_2) target;
                q5.w_2 videoSize = (q5.w_2) argument;
                dispatcher.getClass();
                int sdkLevel = b0_2.a_3;
                h0_2 player = ((e0_2) dispatcher.b).c;
                player.getClass();
                DispatchListener dispatchListener = new DispatchListener(videoSize, 12);
                player.l.l(25, dispatchListener);
                return;
            }
            case 19: {
                q5.u_2 dispatcher = (q5.u_2) target;
                Exception exc = (Exception) argument;
                dispatcher.getClass();
                int sdkLevel = b0_2.a_3;
                x_2 collector = (x_2) ((e0_2) dispatcher.b).c.q;
                f4.b_2 eventTime = collector.R();
                collector.S(eventTime, 1030, new p_2(eventTime, exc, 0));
                return;
            }
            default: {
                com.google.android.material.datepicker.g_2 formatWatcher = (com.google.android.material.datepicker.g_2) target;
                String pattern = (String) argument;
                TextInputLayout textInputLayout = formatWatcher.c;
                Context context = textInputLayout.getContext();
                String string = context.getString(k_2.mtrl_picker_invalid_format);
                // Spaces become char 160, a non-breaking space, so the pattern and example do not
                // wrap inside the error.
                String useMessage = String.format(context.getString(k_2.mtrl_picker_invalid_format_use), pattern.replace(' ', (char) 160));
                String exampleFormat = context.getString(k_2.mtrl_picker_invalid_format_example);
                Object[] objArr = new Object[1];
                Date date = new Date(com.google.android.material.datepicker.g0_2.f().getTimeInMillis());
                objArr[0] = formatWatcher.d.format(date).replace(' ', (char) 160);
                // The error text has three lines: message, expected pattern, and today formatted
                // as an example.
                textInputLayout.setError(string + "\n" + useMessage + "\n" + String.format(exampleFormat, objArr));
                formatWatcher.a();
                return;
            }
        }
    }

    public PendingAction(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Always builds action 4, the strict-mode violation rethrow.
     */
    public PendingAction(String argument, Violation target) {
        this.action = 4;
        this.argument = argument;
        this.target = target;
    }
}
