/*
 * Plays a theme's avatar video from a raw resource on a chat screen, driving a media player built
 * from ExoPlayer classes. The constructor ties the activity and the view model's talkState and
 * loading LiveData to observers, and builds a map from theme codes to raw video ids.
 * prepareRawVideo turns one raw id into a progressive source and attaches the given SurfaceView.
 * It then registers a PlaybackStateListener, replaces the player's queue with that single source
 * and prepares it. The listener later calls applyPlayState with the loading flag. Every method
 * here reaches the player through getPlayer.
 */
package android.talk.ai.chat.chatting.views;

import android.graphics.Rect;
import android.net.Uri;
import android.talk.ai.aitalk.ui.guides.DispatchListener;
import android.talk.ai.at.ui.home.FunctionObserver;
import android.talk.ai.chat.RawResources;
import android.talk.ai.chat.chatting.TalkActivityAiTalk;
import android.talk.ai.chat.chatting.TalkViewModel;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.lifecycle.LiveData;

import app.text.CalendarHolder;
import app.text.ChatViewBinding;
import app.VideoItemBuilder;

import com.google.android.exoplayer2.IllegalSeekPositionException;
import com.google.android.exoplayer2.b2_2;
import com.google.android.exoplayer2.c1_2;
import com.google.android.exoplayer2.c2_2;
import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.g0_2;
import com.google.android.exoplayer2.h0_2;
import com.google.android.exoplayer2.j0_2;
import com.google.android.exoplayer2.o1_2;
import com.google.android.exoplayer2.s1_2;
import com.google.android.exoplayer2.u_2;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.exoplayer2.w0_2;
import com.google.android.exoplayer2.z0_2;

import drm.DrmSessionSource;

import extractor.ExtractorSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import kotlin.Pair;

import launcher.ActivityLauncher;

import source.BaseSource;
import source.ProgressiveSource;
import source.ShuffleSequence;
import source.SourceTimeline;

import upstream.LocalSourceFactory;
import upstream.RawResourceSource;

import util.HandlerProxy;
import util.MessageHolder;
import util.PlayerUtil;

import video.DecoderSurfaceView;

public final class TalkVideoPlayer {

    /**
     * PlaybackStateListener reads the loading value from this view model; the constructor observes
     * both its talkState and loading LiveData.
     */
    public final TalkViewModel talkViewModel;

    /**
     * This holder is built in the constructor with this instance; its getValue() supplies the
     * player each time getPlayer is called.
     */
    public final kotlin.b_2 player;

    /**
     * Maps theme codes to raw video resource ids. LinkedHashMap keeps the 24 entries in
     * declaration order, and some codes share a resource.
     */
    public final LinkedHashMap themeAvatarMap;

    public final TalkActivityAiTalk activity;

    public final CalendarHolder talkData;

    /**
     * The LiveData observers use the activity as their lifecycle owner, so talkState and loading
     * updates reach this object only while that activity's lifecycle allows it.
     */
    public TalkVideoPlayer(TalkActivityAiTalk activity, CalendarHolder talkData, TalkViewModel talkViewModel) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.talkData = talkData;
        this.talkViewModel = talkViewModel;
        this.player = kotlin.d_2.d(new TalkTitleAvatar$player$2(this));
        TalkTitleAvatar$1 observer = new TalkTitleAvatar$1(this);
        activity.g.addObserver(observer);
        LiveData live = talkViewModel.talkState;
        TalkTitleAvatar$2 talkTitleAvatar = new TalkTitleAvatar$2(this);
        live.observe(activity, new FunctionObserver(4, talkTitleAvatar));
        live = talkViewModel.loading;
        TalkTitleAvatar$3 loadingObserver = new TalkTitleAvatar$3(this);
        live.observe(activity, new FunctionObserver(4, loadingObserver));
        // The pairs are staged in an array and then copied into the map; because put replaces
        // values, a repeated key later in the array would overwrite an earlier one.
        Pair[] arr = new Pair[24];
        arr[0] = new Pair("theme_language_chat_character_Donald_Trump", Integer.valueOf(RawResources.talker_video_people_trump));
        arr[1] = new Pair("theme_language_chat_character_IELSpeExa", Integer.valueOf(RawResources.talker_video_people_teacher));
        arr[2] = new Pair("theme_language_chat_Ordering_Food_at_a_restaurant", Integer.valueOf(RawResources.talker_video_people_restaurant));
        arr[3] = new Pair("theme_language_chat_character_Bill_Gates", Integer.valueOf(RawResources.theme_language_chat_character_bill_gates));
        arr[4] = new Pair("theme_language_chat_character_Captain_America", Integer.valueOf(RawResources.theme_language_chat_character_captain_ameraca));
        arr[5] = new Pair("theme_language_chat_character_Elizabeth_II", Integer.valueOf(RawResources.theme_language_chat_character_elizabeth));
        arr[6] = new Pair("theme_language_chat_character_Elon_Musk", Integer.valueOf(RawResources.theme_language_chat_character_elon_musk));
        arr[7] = new Pair("theme_language_chat_character_FraD.Roo", Integer.valueOf(RawResources.theme_language_chat_character_franklin_d));
        arr[8] = new Pair("theme_language_chat_character_Iron_Man", Integer.valueOf(RawResources.theme_language_chat_character_iron_man));
        arr[9] = new Pair("theme_language_chat_character_Jeff_Bezos", Integer.valueOf(RawResources.theme_language_chat_character_jeff_bezos));
        arr[10] = new Pair("theme_language_chat_character_Johnny_Depp", Integer.valueOf(RawResources.theme_language_chat_character_johnny_depp));
        arr[11] = new Pair("theme_language_chat_character_Keanu_Reeves", Integer.valueOf(RawResources.theme_language_chat_character_keanu_reeves));
        arr[12] = new Pair("theme_language_chat_character_LeBron_James", Integer.valueOf(RawResources.theme_language_chat_character_lebron_james));
        arr[13] = new Pair("theme_language_chat_character_Mark_Zuckerberg", Integer.valueOf(RawResources.theme_language_chat_character_mark_zuckerberg));
        arr[14] = new Pair("theme_language_chat_character_Nelson_Mandela", Integer.valueOf(RawResources.theme_language_chat_character_nelson_mandela));
        arr[15] = new Pair("theme_language_chat_character_Roger_Federer", Integer.valueOf(RawResources.theme_language_chat_character_roger_federer));
        arr[16] = new Pair("theme_language_chat_character_Taylor_Swift", Integer.valueOf(RawResources.theme_language_chat_character_taylor_swift));
        arr[17] = new Pair("theme_language_chat_character_Thor", Integer.valueOf(RawResources.theme_language_chat_character_thor));
        arr[18] = new Pair("theme_language_chat_character_Tom_Brady", Integer.valueOf(RawResources.theme_language_chat_character_tom_brady));
        arr[19] = new Pair("theme_language_chat_character_Warren_Buffett", Integer.valueOf(RawResources.theme_language_chat_character_warren_buffett));
        // This entry and the next share one resource, as do the last two, so looking up a theme by
        // resource id does not give a single answer.
        arr[20] = new Pair("theme_language_chat_Taking_a_Taxi", Integer.valueOf(RawResources.theme_language_chat_character_mascitrabytaxt));
        arr[21] = new Pair("theme_language_chat_Flavors_of_the_World", Integer.valueOf(RawResources.theme_language_chat_character_mascitrabytaxt));
        arr[22] = new Pair("theme_language_speaking_test", Integer.valueOf(RawResources.talker_video_people_guide));
        arr[23] = new Pair("theme_language_start_welcome", Integer.valueOf(RawResources.talker_video_people_guide));
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(g4.d_2.b0(24));
        int i = 0;
        // The loop bound is fixed at 24 to match the array length; adding a pair without raising
        // both would skip it or overrun.
        while (i < 24) {
            Pair p = arr[i];
            linkedHashMap.put(p.component1(), p.component2());
            i++;
        }
        this.themeAvatarMap = linkedHashMap;
    }

    /**
     * The listener calls this with the current loading flag. For example, true calls a(20L) and
     * then v(true), while false calls a(0L) and then v(false).
     */
    public static final void applyPlayState(TalkVideoPlayer talkVideoPlayer, boolean z) {
        u_2 player;
        if (z) {
            ((e_2)talkVideoPlayer.getPlayer()).a(20L);
        } else {
            ((e_2)talkVideoPlayer.getPlayer()).a(0L);
        }
        player = talkVideoPlayer.getPlayer();
        player.getClass();
        ((h0_2)player).v(z);
    }

    /**
     * Nothing happens unless the raw id is positive, so 0 or a negative id leaves the player
     * untouched. The steps run in a fixed order: build the source, attach the surface, add the
     * listener, replace the queue, prepare, then v(false).
     */
    public static final void prepareRawVideo(TalkVideoPlayer talkVideoPlayer, SurfaceView surfaceView, int i) {
        DrmSessionSource drmSource;
        talkVideoPlayer.getClass();
        if (i > 0) {
            // The raw id becomes a URI that LocalSourceFactory can open from the activity's
            // resources.
            Uri uri = RawResourceSource.buildRawResourceUri(i);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "buildRawResourceUri(rawId)");
            c1_2 item1 = c1_2.p;
            VideoItemBuilder itemBuilder = new VideoItemBuilder();
            itemBuilder.uri = uri;
            c1_2 fromUri = itemBuilder.build();
            TalkActivityAiTalk talkActivityAiTalk = talkVideoPlayer.activity;
            LocalSourceFactory dataSourceFactory = new LocalSourceFactory(talkActivityAiTalk);
            ExtractorSet extractors = new ExtractorSet();
            DispatchListener dispatchListener = new DispatchListener(extractors, 16);
            ChatViewBinding drmBinding = new ChatViewBinding();
            ActivityLauncher activityLauncher = new ActivityLauncher(-1);
            // Calling getClass throws a NullPointerException if the built item has no d
            // properties, before any player state is touched.
            fromUri.d.getClass();
            z0_2 playbackProperties = fromUri.d;
            Object tag = playbackProperties.g;
            w0_2 drmConfiguration = playbackProperties.c;
            // A DRM session is used only when the item carries a DRM configuration and the API
            // level is at least 18; in every other case the UNSUPPORTED source is used.
            if (drmConfiguration != null && PlayerUtil.SDK_INT >= 18) {
                // Under the lock, the session is rebuilt only when the configuration differs from
                // the cached one; an equal configuration reuses auxHolder as is.
                synchronized (drmBinding.root) {
                    if (!PlayerUtil.areEqual(drmConfiguration, (w0_2)drmBinding.contentHolder)) {
                        drmBinding.contentHolder = drmConfiguration;
                        drmBinding.auxHolder = drmBinding.createDrmSession(drmConfiguration);
                    }
                    drmSource = (DrmSessionSource)drmBinding.auxHolder;
                    drmSource.getClass();
                }
            } else {
                drmSource = DrmSessionSource.UNSUPPORTED;
            }
            ProgressiveSource mediaSource = new ProgressiveSource(fromUri, dataSourceFactory, dispatchListener, drmSource, activityLauncher, 0x100000);
            h0_2 player = (h0_2)talkVideoPlayer.getPlayer();
            player.A();
            // The surface is attached in one of three ways, by view type: DecoderSurfaceView,
            // SphericalGLSurfaceView, or any other SurfaceView. Each starts with player.t().
            if (surfaceView instanceof DecoderSurfaceView) {
                player.t();
                player.w(surfaceView);
                SurfaceHolder holder = surfaceView.getHolder();
                // For a DecoderSurfaceView the view itself goes to w and P is false; the plain
                // SurfaceView branch below passes the Surface and sets P to true.
                player.P = false;
                player.N = holder;
                holder.addCallback(player.u);
                Surface surface = player.N.getSurface();
                // The size comes from the holder's surface frame only when a surface exists and
                // isValid(); otherwise s(0, 0) is reported, for example before the view has been
                // laid out.
                if (surface != null && surface.isValid()) {
                    Rect surfaceF = player.N.getSurfaceFrame();
                    player.s(surfaceF.width(), surfaceF.height());
                } else {
                    player.s(0, 0);
                }
            } else {
                if (surfaceView instanceof SphericalGLSurfaceView) {
                    player.t();
                    player.O = (SphericalGLSurfaceView)surfaceView;
                    b2_2 playerMessage = player.d(player.v);
                    g4.d_2.x(!playerMessage.g);
                    playerMessage.d = 10000;
                    SphericalGLSurfaceView sphericalGLSurfaceView = player.O;
                    g4.d_2.x(!playerMessage.g);
                    playerMessage.e = sphericalGLSurfaceView;
                    playerMessage.c();
                    player.O.getClass();
                    throw null;
                }
                SurfaceHolder holder = surfaceView.getHolder();
                player.A();
                // A null holder goes down the same path as detaching: w(null) and a size of 0 by
                // 0.
                if (holder == null) {
                    player.A();
                    player.t();
                    player.w(null);
                    player.s(0, 0);
                } else {
                    player.t();
                    player.P = true;
                    player.N = holder;
                    holder.addCallback(player.u);
                    Surface surface = holder.getSurface();
                    // The surface goes to w only while it is valid; otherwise w(null) is called,
                    // and a later surface arrives through the callback registered above.
                    if (surface != null && surface.isValid()) {
                        player.w(surface);
                        Rect surfaceF2 = holder.getSurfaceFrame();
                        player.s(surfaceF2.width(), surfaceF2.height());
                    } else {
                        player.w(null);
                        player.s(0, 0);
                    }
                }
            }
            u_2 basePlayer = talkVideoPlayer.getPlayer();
            // Each call builds a new PlaybackStateListener and passes it to l.a; through it,
            // states 1 and 4 later call applyPlayState.
            PlaybackStateListener playbackStateListener = new PlaybackStateListener(talkVideoPlayer);
            h0_2 listenerPlayer = (h0_2)basePlayer;
            listenerPlayer.getClass();
            listenerPlayer.l.a(playbackStateListener);
            h0_2 player2 = (h0_2)talkVideoPlayer.getPlayer();
            player2.A();
            // The list has one element, so the loop below adds exactly one holder and withInserted
            // receives 1.
            List sources = Collections.singletonList(mediaSource);
            player2.A();
            player2.A();
            player2.l();
            player2.i();
            player2.C++;
            ArrayList holders = player2.o;
            if (!holders.isEmpty()) {
                // Drop the queued sources and rebuild the shuffle order without their indices.
                int size = holders.size();
                // Entries are removed from the last index down, so each remove(index) finds its
                // target without earlier entries shifting.
                for (int index = size - 1; index >= 0; index--) {
                    player2.o.remove(index);
                }
                ShuffleSequence oldOrder = player2.H;
                int removed = size + 0;
                int[] oldIndices = oldOrder.indices;
                int[] newIndices = new int[oldIndices.length - removed];
                int skipped = 0;
                // Indices of removed entries are skipped and the rest move down by the removed
                // count. For example, old order [1,3,0,2] with size 2 skips 1 and 0 and gives
                // [1,0].
                for (int pos = 0; pos < oldIndices.length; pos++) {
                    int value = oldIndices[pos];
                    if (value >= 0 && value < size) {
                        skipped++;
                    } else {
                        int target = pos - skipped;
                        if (value >= 0) {
                            value -= removed;
                        }
                        newIndices[target] = value;
                    }
                }
                // The new Random is seeded from the old one's nextLong, so the shuffle sequence
                // stays reproducible from the original seed.
                long nextLong = oldOrder.random.nextLong();
                Random random = new Random(nextLong);
                player2.H = new ShuffleSequence(newIndices, random);
            }
            ArrayList newHolders = new ArrayList<>();
            // Each source is wrapped in an o1_2 with the player's p flag, and a g0_2 pairing the
            // holder's uid with its timeline goes into o at the same position.
            for (int index = 0; index < sources.size(); index++) {
                BaseSource sourceItem = (BaseSource)sources.get(index);
                boolean sourceFlag = player2.p;
                o1_2 sourceHolder = new o1_2(sourceItem, sourceFlag);
                newHolders.add(sourceHolder);
                Object uid = sourceHolder.b;
                SourceTimeline sourceTimeline = sourceHolder.a.o;
                holders.add(index + 0, new g0_2(sourceTimeline, uid));
            }
            // The new holders are added to the shuffle order before the playlist c2_2 is built
            // from o and that order.
            player2.H = player2.H.withInserted(newHolders.size());
            c2_2 playlist = new c2_2(player2.o, player2.H);
            if (!playlist.p() && -1 >= playlist.g) {
                throw new IllegalSeekPositionException(playlist, -1, -9223372036854775807L);
            }
            // The start index comes from playlist.a(false); -1 skips the state override below.
            int firstIndex = playlist.a(false);
            s1_2 state = player2.q(player2.a0, playlist, player2.r(playlist, firstIndex, -9223372036854775807L));
            int playbackState = state.e;
            // If the current state is 1 or firstIndex is -1, the state from q is kept. Otherwise,
            // for example, firstIndex 0 with g equal to 1 and p() false gives 2, and any other
            // case gives 4.
            if (firstIndex != -1 && playbackState != 1) {
                if (!playlist.p() && firstIndex < playlist.g) {
                    playbackState = 2;
                } else {
                    playbackState = 4;
                }
            }
            s1_2 newState = state.e(playbackState);
            // The start position passed to r is converted with msToUs before it goes to the
            // internal handler.
            long startPosition = PlayerUtil.msToUs(-9223372036854775807L);
            ShuffleSequence shuffleOrder = player2.H;
            // Message 17 carries the new holders, the shuffle order, the start index and the start
            // position to k.q, the handler that also receives the prepare message below.
            player2.k.q.obtainMessage(17, new j0_2(newHolders, shuffleOrder, firstIndex, startPosition)).sendToTarget();
            player2.y(newState, 0, 1, false, !player2.a0.b.a.equals(newState.b.a) && !player2.a0.a.p(), 4, player2.j(newState), -1);
            h0_2 player3 = (h0_2)talkVideoPlayer.getPlayer();
            player3.A();
            boolean z = player3.m();
            // x.e(2, z) yields a command; x then gets 2 when z holds and the command is not 1, and
            // 1 otherwise.
            int command = player3.x.e(2, z);
            player3.x(command, z && command != 1 ? 2 : 1, z);
            s1_2 current = player3.a0;
            // Only a player whose a0.e is 1 moves on. Its d is cleared with null, its state
            // becomes 4 or 2 depending on a.p(), C is incremented, and message 0 is sent. In any
            // other state the block is skipped, so this message is not sent again.
            if (current.e == 1) {
                s1_2 cleared = current.d(null);
                s1_2 prepared = cleared.e(cleared.a.p() ? 4 : 2);
                player3.C++;
                HandlerProxy handler = player3.k.q;
                handler.getClass();
                MessageHolder pending = HandlerProxy.obtainMessageHolder();
                pending.message = handler.handler.obtainMessage(0);
                pending.sendToTarget();
                player3.y(prepared, 1, 1, false, false, 5, -9223372036854775807L, -1);
            }
            ((h0_2)talkVideoPlayer.getPlayer()).v(false);
        }
    }

    /**
     * The holder's value is cast to u_2 on each call. Callers cast it further to e_2 and h0_2, so
     * any other type there would fail with a ClassCastException.
     */
    public final u_2 getPlayer() {
        return (u_2)this.player.getValue();
    }
}
