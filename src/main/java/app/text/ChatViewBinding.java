/*
 * Packs the views of several layouts into five untyped slots (root, contentHolder, auxHolder,
 * labelView, actionView) plus a viewType tag that records which constructor filled them. Callers
 * must cast each slot back according to that tag. The two static inflate methods inflate a layout
 * and look up required children by id one at a time, then either build a binding or throw naming
 * the first missing id. createDrmSession instead treats labelView and actionView as an optional
 * data source factory and user agent, and builds an ExoPlayer DRM session manager from a media
 * item's DRM configuration.
 */
package app.text;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.talk.ai.chat.LayoutResources;
import android.talk.ai.chat.IdResources;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.LayoutRes;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Assertions;
import com.google.common.primitives.Ints;

import kotlin.jvm.internal.Intrinsics;
import databinding.LayoutFlowingEmptyBinding;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

public final class ChatViewBinding {

    /**
     * Tag values come from the constructors: 0 from inflateGuides through the general constructor,
     * 1, 4, 5, 6, 7, 8 and 9 from the typed constructors, and 12 from the no-argument one.
     */
    public final int viewType;
    /**
     * Usually holds the inflated root layout. Type 1 keeps a LinearLayout child here instead, type
     * 9 keeps another ChatViewBinding and type 12 a bare Object.
     */
    public final Object root;
    /**
     * Only viewType and root are final, so the four other slots may be reassigned after
     * construction. Type 9 stores a String array here.
     */
    public Object actionView;

    public Object contentHolder;

    public Object labelView;
    public Object auxHolder;

    /**
     * Inflates without attaching to parent, then requires recyclerView, rl_start, tv_title and
     * view_bottom_hold in that order. The result has type 0, with the recycler in contentHolder,
     * rl_start in auxHolder, the title in labelView and the bottom spacer in actionView.
     */
    public static ChatViewBinding inflateGuides(
            LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(LayoutRes.fragment_ai_talk_guides_flow_4,
                parent,false);

        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // child's id for the error message below.
        int id = IdRes.recyclerView;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = IdRes.rl_start;
            RelativeLayout rlStart = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rlStart != null) {
                id = IdRes.tv_title;
                TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    id = IdRes.view_bottom_hold;
                    View viewBottomHold = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (viewBottomHold != null) {
                        return new ChatViewBinding((LinearLayout) rootView, recyclerView, rlStart, tvTitle,
                                viewBottomHold, 0);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Type 7, built by inflateSpeakerChat. The translate binding goes to auxHolder, the menus
     * holder to actionView and the suggestion TextView to labelView.
     */
    public ChatViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatBody,
                           @NonNull HomeBinding messageTranslate, @NonNull FlowingViewHolder messagesMenus,
                           @NonNull TextView tvSuggestExpand) {
        this.viewType = 7;
        this.root = rootView;
        this.contentHolder = chatBody;
        this.auxHolder = messageTranslate;
        this.actionView = messagesMenus;
        this.labelView = tvSuggestExpand;
    }

    /**
     * Requires chatBody, messageTranslate, messagesMenus and tvSuggestExpand in that order. The
     * two middle children are bound as nested bindings as soon as they are found, so if a later id
     * is missing those bindings are discarded and the method throws.
     */
    public static ChatViewBinding inflateSpeakerChat(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(LayoutResources.talk_view_holder_chat_for_speaker,
                parent, false);

        int id = IdResources.chatBody;
        LinearLayout chatBody = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (chatBody != null) {
            id = IdResources.messageTranslate;
            View view2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (view2 != null) {
                HomeBinding messageTranslate = HomeBinding.bind(view2);
                id = IdResources.messagesMenus;
                View view3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (view3 != null) {
                    FlowingViewHolder viewHolder = FlowingViewHolder.bindPlayerView(view3);
                    id = IdResources.tvSuggestExpand;
                    TextView tvSuggest = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (tvSuggest != null) {
                        return new ChatViewBinding((LinearLayout) rootView, chatBody, messageTranslate, viewHolder, tvSuggest);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Both branches cast root, so this is valid only for types whose root slot holds a
     * LinearLayout. Types 8, 9 and 12 store something else there, and the cast throws.
     */
    public final LinearLayout getRootLayout() {
        // Both cases cast the same slot, so tag 0 gets no special handling. For type 1 the result
        // is llCommonPhrase, while the RelativeLayout passed as rootView sits in auxHolder.
        switch (this.viewType) {
            case 0:
                return (LinearLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }
    /**
     * Type 5: the edit ImageView goes to contentHolder, tvTranslateTo to labelView, tvLanguage to
     * auxHolder and ivClose to actionView.
     */
    public ChatViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit, @NonNull TextView tvTranslateTo,
                               @NonNull TextView tvLanguage, @NonNull TextView ivClose) {
        this.viewType = 5;
        this.root = rootView;
        this.contentHolder = ivEdit;
        this.labelView = tvTranslateTo;
        this.auxHolder = tvLanguage;
        this.actionView = ivClose;
    }

      /**
       * Type 4: the nested ad layout binding goes to auxHolder, btnClose to labelView, the
       * features RecyclerView to contentHolder and the loading layout to actionView.
       */
      public ChatViewBinding(@NonNull LinearLayout root, @NonNull LayoutFlowingEmptyBinding adLayout,
             @NonNull ImageView btnClose, @NonNull RecyclerView moreFeaturesRecyclerView,
             @NonNull LinearLayout loadingLayout) {
               viewType = 4;
               this.root = root;
              this.auxHolder = adLayout;
               this.labelView = btnClose;
               this.contentHolder = moreFeaturesRecyclerView;
              this.actionView = loadingLayout;
          }

    /**
     * Type 6: the ImageView goes to contentHolder, the plain View to actionView, labelText to
     * labelView and auxText to auxHolder.
     */
    public ChatViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
                           @NonNull View view, @NonNull TextView labelText,
                           @NonNull TextView auxText) {
        this.viewType = 6;
        this.root = rootView;
        this.contentHolder = imageView;
        this.actionView = view;
        this.labelView = labelText;
        this.auxHolder = auxText;
    }

    /**
     * Type 8 has a FrameLayout root, so getRootLayout throws ClassCastException for it. tvCurrency
     * goes to contentHolder, tvInput to labelView, isBanned to auxHolder and btnExit to
     * actionView.
     */
    public ChatViewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvInput,
                               @NonNull TextView tvCurrency, @NonNull TextView isBanned,
                               @NonNull TextView btnExit) {
        this.viewType = 8;
        this.root = rootView;
        this.labelView= tvInput;
        this.contentHolder = tvCurrency;
        this.auxHolder = isBanned;

        this.actionView = btnExit;
    }

    /**
     * Type 9 holds no views. root keeps another binding and contentHolder the translate data.
     * auxHolder gets a fixed string, labelView a fresh Random, and actionView seventeen praise
     * strings whose emoji are written as UTF-16 surrogate-pair escapes.
     */
    public ChatViewBinding(ChatViewBinding correctBinding, TranslateData translateData) {
        this.viewType = 9;
        Intrinsics.checkNotNullParameter(correctBinding, "correctBinding");
        Intrinsics.checkNotNullParameter(translateData, "translateData");
        this.root = correctBinding;
        this.contentHolder = translateData;
        this.auxHolder = "XXXXX";
        this.labelView = new Random();
        this.actionView =
                new String[]{"Good! \uD83D\uDC4D", "Great! \uD83C\uDF8A", "Awesome! \uD83C\uDFC6", "Cool! \uD83C\uDF89", "Nice! \uD83E\uDD73", "Fantastic! \uD83D\uDE4C", "Amazing! \uD83E\uDD29",
                        "Excellent! \uD83C\uDF81", "Wonderful! \uD83C\uDF08", "Terrific! \uD83C\uDF89\uD83C\uDF89", "Fabulous! \uD83D\uDCAB", "Outstanding! \uD83E\uDD47\uD83C\uDF89",
                        "Superb!\uD83D\uDC4C", "Impressive! \uD83D\uDC4F", "Incredible! \uD83D\uDC4D\uD83D\uDE4C", "Brilliant! \uD83C\uDF6D", "Phenomenal! \uD83C\uDF1F"};
    }
    /**
     * Type 1 swaps the usual order: the RelativeLayout root goes to auxHolder and llCommonPhrase
     * takes the root slot. llMarkdown, ivNoteOne and ivNoteSecond then fill contentHolder,
     * labelView and actionView.
     */
    public ChatViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llCommonPhrase,
                               @NonNull LinearLayout llMarkdown, @NonNull TextView ivNoteOne,
                               @NonNull TextView ivNoteSecond) {
        this.viewType = 1;
        this.auxHolder = rootView;
        this.root = llCommonPhrase;
        this.contentHolder = llMarkdown;
        this.labelView = ivNoteOne;
        this.actionView = ivNoteSecond;
    }
    /**
     * Type 12 leaves the four other slots null and puts a bare Object in root, so getRootLayout
     * throws ClassCastException for it.
     */
    public ChatViewBinding() {
        this.viewType = 12;
        this.root = new Object();
    }

    /** Creates a DRM session manager for the provided {@code drmConfiguration}. */
    public final DefaultDrmSessionManager createDrmSession(MediaItem.DrmConfiguration drmConfiguration) {
        // For this call, labelView must hold a DataSource.Factory or be null. When it is null, a
        // DefaultHttpDataSource.Factory is created with actionView as its user agent.
        DataSource.Factory dataSourceFactory = (DataSource.Factory) labelView;
        // With a type 12 instance, labelView and actionView are both null. A new HTTP factory is
        // therefore built here and given a null user agent.
        if (dataSourceFactory == null) {
            DefaultHttpDataSource.Factory drmSessionData=new DefaultHttpDataSource.Factory();
            dataSourceFactory = drmSessionData;
            drmSessionData.setUserAgent((String) actionView);
        }
        Uri licenseUri = drmConfiguration.licenseUri;
        // A null license URI passes a null default URL. When forceDefaultLicenseUri is true, the
        // callback uses this URL even if a key request carries its own.
        HttpMediaDrmCallback requestData = new HttpMediaDrmCallback(
                licenseUri == null ? null : licenseUri.toString(),
                drmConfiguration.forceDefaultLicenseUri,
                dataSourceFactory);
        // Each header is copied under the callback's lock. A null key or value throws
        // NullPointerException before it is inserted.
        Iterator iterator = drmConfiguration.licenseRequestHeaders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            Objects.requireNonNull(key);
            Objects.requireNonNull(value);
            requestData.setKeyRequestProperty(key, value);
        }
        HashMap<String, String> optionalKeyRequestParameters = new HashMap<>();
        UUID uuid = C.UUID_NIL;
        // The -1 argument asks the policy for its default minimum retry count for failed license
        // loads.
        DefaultLoadErrorHandlingPolicy eventDispatcher = new DefaultLoadErrorHandlingPolicy(-1);
        UUID schemeUuid = drmConfiguration.scheme;
        ExoMediaDrm.Provider mediaDrmProvider = FrameworkMediaDrm.DEFAULT_PROVIDER;
        // A configuration without a scheme UUID throws NullPointerException here, before any
        // builder call.
        Objects.requireNonNull(schemeUuid);
        boolean multiSession = drmConfiguration.multiSession;
        boolean playClearContent = drmConfiguration.playClearContentWithoutKey;
        int[] trackTypes = Ints.toArray(drmConfiguration.forcedSessionTrackTypes);
        // Only audio (1) and video (2) track types may force DRM sessions on clear content. A list
        // such as [1, 3] fails on 3 with IllegalArgumentException.
        for (int trackType : trackTypes) {
            Assertions.checkArgument(trackType == 2 || trackType == 1);
        }
        int[] sessionTrackTypes = trackTypes.clone();
        // Multi-session and clear-sample playback follow the configuration. Released sessions are
        // kept alive for 5*60*1000 = 300000 ms, five minutes, before they are freed.
        DefaultDrmSessionManager drmSessionManager = new DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(schemeUuid, mediaDrmProvider)
                .setKeyRequestParameters(optionalKeyRequestParameters)
                .setMultiSession(multiSession)
                .setUseDrmSessionsForClearContent(sessionTrackTypes)
                .setPlayClearSamplesWithoutKeys(playClearContent)
                .setLoadErrorHandlingPolicy(eventDispatcher)
                .setSessionKeepaliveMs(5*60*1000)
                .build(requestData);
        byte[] keySetId = drmConfiguration.getKeySetId();
        // A null key set id stays null, so playback fetches new keys. Otherwise the copied id
        // restores previously stored offline keys.
        byte[] keySetIdCopy = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
        // setMode requires the manager to hold no sessions yet; mode 0 is MODE_PLAYBACK.
        drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, keySetIdCopy);
        return drmSessionManager;
    }

    /**
     * Stores its arguments unchanged with the given tag and runs no checks. inflateGuides uses it
     * with tag 0.
     */
    public ChatViewBinding(Object root, Object contentHolder, Object auxHolder, Object labelView, Object actionView,
                           int viewType) {
        this.viewType = viewType;
        this.root = root;
        this.contentHolder = contentHolder;
        this.auxHolder = auxHolder;
        this.labelView = labelView;
        this.actionView = actionView;
    }

}
