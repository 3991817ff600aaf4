package app.text;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.talk.ai.chat.ViewIds;
import android.talk.ai.chat.chatting.funcs.ChatFuncState;
import android.talk.ai.chat.flowing.phrase.FlowingPhraseActivityAiTalk;
import android.talk.ai.chat.flowing.phrase.PhraseScoreViewModel;
import android.talk.ai.chat.flowing.vm.FlowingScoreModel;
import android.talk.ai.chat.flowing.words.FlowingWordActivityAiTalk;
import android.talk.ai.chat.flowing.words.FlowingWordNavigator;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.datastore.preferences.protobuf.e_2;
import androidx.emoji2.text.p_2;
import androidx.emoji2.text.v_2;
import androidx.recyclerview.widget.RecyclerView;

import actionmode.Mode;
import actionmode.ModeCallback;
import actionmode.ModeWrapper;

import collection.IndexedMap;
import collection.LongKeyMap;
import collection.LookupMap;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import drm.DrmDispatcher;
import drm.DrmEventListener;

import handler.HandlerCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import media.MediaUtil;

import menu.MenuItemWrapper;
import menu.MenuModel;
import menu.MenuWrapper;

import menuitem.CompatMenuItem;

import pool.ObjectPool;
import pool.PoolSlot;

import source.EventSource;
import source.LoadData;
import source.LoadInfo;
import source.MaskedTimeline;
import source.MaskingSource;
import source.PeriodId;
import source.SourceEventListener;

import talkScoreService.FlowingCardBinding;

import util.CommonUtils;

/**
 * One class serves many roles, chosen by kind. The four Object fields hold different types per
 * kind, so each method only works for the kinds that stored what it casts to.
 */
public final class FlowingViewHolder implements ModeCallback, SourceEventListener, DrmEventListener {
   public static FlowingViewHolder instance;
   public final int kind;
   public final Object activity;
   public Object callback;
   public Object listener;
   public Object menuMap;

   // Each kind sets up its own backing structures.
   public FlowingViewHolder(int kind) {
      this.kind = kind;
      if (kind != 17) {
         if (kind != 20) {
            if (kind != 23) {
               if (kind != 24) {
                  // Any kind other than 17, 20, 23 and 24 gets three pools of 256 and an array of
                  // 32 empty slots.
                  this.activity = new ObjectPool(256, 0);
                  this.callback = new ObjectPool(256, 0);
                  this.listener = new ObjectPool(256, 0);
                  this.menuMap = new PoolSlot[32];
               } else {
                  // Kind 24 leaves listener and menuMap null, and its handler's messages run on
                  // the main thread.
                  this.activity = new Object();
                  this.callback = new Handler(Looper.getMainLooper(), new HandlerCallback(this, 1));
               }
            } else {
               // Kind 23 keeps here the states added by bindAnimator.
               this.activity = new ArrayList();
               this.callback = null;
               this.listener = null;
               this.menuMap = new androidx.appcompat.widget.d_2(this, 5);
            }
         } else {
            this.activity = new IndexedMap();
            this.callback = new SparseArray();
            this.listener = new LongKeyMap();
            this.menuMap = new IndexedMap();
         }
      } else {
         this.activity = new ObjectPool(10, 1);
         this.callback = new LookupMap();
         this.listener = new ArrayList();
         this.menuMap = new HashSet();
      }
   }

   public FlowingViewHolder(Object activity, Object callback, Object listener, Object menuMap, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.callback = callback;
      this.listener = listener;
      this.menuMap = menuMap;
   }

   public FlowingViewHolder(ViewGroup activity, ImageView listener, TextView callback, View menuMap, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.listener = listener;
      this.callback = callback;
      this.menuMap = menuMap;
   }

   /**
    * The dispatchers begin with window index 0 and no period. updateMediaPeriod swaps them once an
    * event names a different window or period.
    */
   public FlowingViewHolder(EventSource source) {
      this.kind = 22;
      this.menuMap = source;
      this.callback = new e_2((CopyOnWriteArrayList)source.eventDispatcher.d, 0, null);
      this.listener = new DrmDispatcher(source.drmDispatcher.listeners, 0, null);
      this.activity = null;
   }

   /**
    * Kind 15 serves the action mode callbacks: callback holds the Context and activity holds the
    * platform callback.
    */
   public FlowingViewHolder(Context context, ActionMode.Callback actionCallback) {
      this.kind = 15;
      this.callback = context;
      this.activity = actionCallback;
      this.listener = new ArrayList();
      this.menuMap = new LookupMap();
   }

   public FlowingViewHolder(LinearLayout activity, LinearLayout listener, RecyclerView menuMap, TextView callback) {
      this.kind = 2;
      this.activity = activity;
      this.listener = listener;
      this.menuMap = menuMap;
      this.callback = callback;
   }

   public FlowingViewHolder(Typeface typeface, androidx.emoji2.text.flatbuffer.b_2 metadataList) {
      this.kind = 19;
      this.menuMap = typeface;
      this.activity = metadataList;
      this.listener = new v_2(1024);
      // Two chars are reserved per entry, because a code point needs one or two. Three entries
      // give 6 chars, and entry i writes from offset 2 * i. A one-char code point leaves its
      // second slot as '\0'.
      this.callback = new char[metadataList.c() * 2];
      int count = metadataList.c();

      for(int index = 0; index < count; ++index) {
         p_2 metadata = new p_2(this, index);
         Character.toChars(metadata.c(), (char[])this.callback, index * 2);
         kotlinx.coroutines.b0_2.i("invalid metadata codepoint length", metadata.b() > 0);
         ((v_2)this.listener).a(metadata, 0, metadata.b() - 1);
      }

   }

   public FlowingViewHolder(FlowingPhraseActivityAiTalk activity, FlowingCardBinding binding, PhraseScoreViewModel scoreViewModel, FlowingScoreModel scoreModel) {
      this.kind = 13;
      CommonUtils.checkNotNull(activity, "activity");
      this.activity = activity;
      this.callback = binding;
      this.listener = scoreViewModel;
      this.menuMap = scoreModel;
   }

   public FlowingViewHolder(FlowingWordActivityAiTalk activity, FlowingCardBinding binding, FlowingWordNavigator navigator, FlowingScoreModel scoreModel) {
      this.kind = 14;
      CommonUtils.checkNotNull(activity, "activity");
      this.activity = activity;
      this.callback = binding;
      this.listener = navigator;
      this.menuMap = scoreModel;
   }

   /**
    * Wrappers are matched by identity, so a Mode keeps one wrapper across create, prepare, click
    * and destroy. New ones are appended and cached; null entries are passed over.
    */
   public final ModeWrapper getActionModeWrapper(Mode mode) {
      int size = ((ArrayList)this.listener).size();

      for(int index = 0; index < size; ++index) {
         ModeWrapper wrapper = (ModeWrapper)((ArrayList)this.listener).get(index);
         if (wrapper != null && wrapper.wrappedMode == mode) {
            return wrapper;
         }
      }

      ModeWrapper created = new ModeWrapper((Context)this.callback, mode);
      ((ArrayList)this.listener).add(created);
      return created;
   }

   /**
    * id is reassigned before each lookup, so the exception names the first view that is missing.
    */
   public static FlowingViewHolder bindPhraseView(View root) {
      int id = ViewIds.buttonActionPeople;
      TextView peopleButton = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (peopleButton != null) {
         id = ViewIds.buttonActionPhrase;
         TextView phraseButton = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
         if (phraseButton != null) {
            id = ViewIds.buttonActionWords;
            TextView wordsButton = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (wordsButton != null) {
               return new FlowingViewHolder((LinearLayout)root, peopleButton, phraseButton, wordsButton, 3);
            }
         }

         String resourceName = root.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         String resourceName = root.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static FlowingViewHolder bindPlayerView(View root) {
      int id = ViewIds.ivTranslation;
      ImageView translationView = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (translationView != null) {
         id = ViewIds.playerView;
         View playerView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
         if (playerView != null) {
            id = ViewIds.ivPlayer;
            // The icon and loading indicator are searched inside playerView, not root, so their
            // error names come from playerView's resources.
            ImageView playerIcon = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(playerView, id);
            if (playerIcon != null) {
               id = ViewIds.ivPlayerLoading;
               CircularProgressIndicator loadingIndicator = (CircularProgressIndicator)androidx.viewbinding.ViewBindings.findChildViewById(playerView, id);
               if (loadingIndicator != null) {
                  FrameLayout playerLayout = (FrameLayout)playerView;
                  // The player section becomes a kind 7 holder nested inside the outer kind 6
                  // holder.
                  FlowingViewHolder player = new FlowingViewHolder(playerLayout, playerIcon, loadingIndicator, playerLayout, 7);
                  LinearLayoutCompat rootLayout = (LinearLayoutCompat)root;
                  return new FlowingViewHolder(rootLayout, translationView, player, rootLayout, 6);
               } else {
                  String resourceName = playerView.getResources().getResourceName(id);
                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
               }
            } else {
               String resourceName = playerView.getResources().getResourceName(id);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
         } else {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      } else {
         String resourceName = root.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   /**
    * One wrapper is kept per MenuModel in menuMap, so repeated create and prepare calls reuse it.
    */
   public final Menu getMenuWrapper(MenuModel menu) {
      Menu cached = (Menu)((LookupMap)this.menuMap).getOrDefault(menu, (Object)null);
      Menu wrapper = cached;
      if (cached == null) {
         wrapper = new MenuWrapper((Context)this.callback, menu);
         ((LookupMap)this.menuMap).put(menu, wrapper);
      }

      return wrapper;
   }

   // The media times pass through unchanged, so the same data is normally returned.
   public final LoadData updateMediaTimes(LoadData data) {
      EventSource source = (EventSource)this.menuMap;
      long startTimeMs = data.startTimeMs;
      ((MaskingSource)source).getClass();
      EventSource sameSource = (EventSource)this.menuMap;
      long endTimeMs = data.endTimeMs;
      ((MaskingSource)sameSource).getClass();
      // A new LoadData is built only if either time differs; otherwise the same instance is passed
      // on.
      if (startTimeMs == data.startTimeMs && endTimeMs == data.endTimeMs) {
         return data;
      } else {
         return new LoadData(data.dataType, data.trackType, data.format, data.selectionReason, data.selectionData, startTimeMs, endTimeMs);
      }
   }

   /**
    * Every kind reads the container from activity.
    */
   public final LinearLayout getContainer() {
      int currentKind = this.kind;
      LinearLayout container;
      switch(currentKind) {
      case 2:
         container = (LinearLayout)this.activity;
         break;
      case 5:
         container = (LinearLayout)this.activity;
         break;
      case 11:
         container = (LinearLayout)this.activity;
         break;
      default:
         container = (LinearLayout)this.activity;
      }

      return container;
   }

   @Override
   public final boolean onActionItemClicked2(Mode mode, MenuItem item) {
      // The mode and item are wrapped into platform types before reaching the ActionMode.Callback
      // held in activity.
      return ((ActionMode.Callback)this.activity).onActionItemClicked(this.getActionModeWrapper(mode), new MenuItemWrapper((Context)this.callback, (CompatMenuItem)item));
   }

   @Override
   public final boolean onCreateActionMode2(Mode mode, MenuModel menu) {
      ActionMode.Callback actionCallback = (ActionMode.Callback)this.activity;
      ModeWrapper wrapper = this.getActionModeWrapper(mode);
      boolean created = false;
      if (actionCallback.onCreateActionMode(wrapper, this.getMenuWrapper(menu))) {
         created = true;
      }

      return created;
   }

   @Override
   public final void onDestroyActionMode2(Mode mode) {
      ((ActionMode.Callback)this.activity).onDestroyActionMode(this.getActionModeWrapper(mode));
   }

   @Override
   public final void onDownloadStarted(int windowIndex, PeriodId periodId) {
      // Each source event first refreshes the dispatchers, because updateMediaPeriod may replace
      // callback and listener. Dispatching before it would report the previous window and period.
      this.updateMediaPeriod(windowIndex, periodId);
      ((DrmDispatcher)this.listener).dispatchDownloadStarted();
   }

   @Override
   public final void onLoadCanceled(int windowIndex, PeriodId periodId) {
      this.updateMediaPeriod(windowIndex, periodId);
      ((DrmDispatcher)this.listener).dispatchLoadCanceled();
   }

   @Override
   public final void onLoadCompletedEvent(int windowIndex, PeriodId periodId, LoadInfo info, LoadData data) {
      this.updateMediaPeriod(windowIndex, periodId);
      ((e_2)this.callback).d(info, this.updateMediaTimes(data));
   }

   @Override
   public final void onLoadError(int windowIndex, PeriodId periodId, Exception error) {
      this.updateMediaPeriod(windowIndex, periodId);
      ((DrmDispatcher)this.listener).dispatchLoadError(error);
   }

   @Override
   public final void onLoadFailed(int windowIndex, PeriodId periodId, LoadInfo info, LoadData data, IOException error, boolean wasCanceled) {
      this.updateMediaPeriod(windowIndex, periodId);
      ((e_2)this.callback).e(info, this.updateMediaTimes(data), error, wasCanceled);
   }

   @Override
   public final void onLoadRecorded(int windowIndex, PeriodId periodId, LoadData data) {
      this.updateMediaPeriod(windowIndex, periodId);
      ((e_2)this.callback).b(this.updateMediaTimes(data));
   }

   @Override
   public final void onLoadRemoved(int windowIndex, PeriodId periodId) {
      this.updateMediaPeriod(windowIndex, periodId);
      ((DrmDispatcher)this.listener).dispatchLoadRemoved();
   }

   @Override
   public final void onLoadStarted(int windowIndex, PeriodId periodId) {
      this.updateMediaPeriod(windowIndex, periodId);
      ((DrmDispatcher)this.listener).dispatchLoadStarted();
   }

   @Override
   public final void onLoadStopped(int windowIndex, PeriodId periodId, LoadInfo info, LoadData data) {
      this.updateMediaPeriod(windowIndex, periodId);
      ((e_2)this.callback).c(info, this.updateMediaTimes(data));
   }

   @Override
   public final boolean onPrepareActionMode2(Mode mode, MenuModel menu) {
      ActionMode.Callback actionCallback = (ActionMode.Callback)this.activity;
      ModeWrapper wrapper = this.getActionModeWrapper(mode);
      boolean prepared = false;
      if (actionCallback.onPrepareActionMode(wrapper, this.getMenuWrapper(menu))) {
         prepared = true;
      }

      return prepared;
   }

   @Override
   public final void onUploadProgress(int windowIndex, PeriodId periodId, int progress) {
      this.updateMediaPeriod(windowIndex, periodId);
      ((DrmDispatcher)this.listener).dispatchUploadProgress(progress);
   }

   @Override
   public final void onUploadStarted(int windowIndex, PeriodId periodId, LoadInfo info, LoadData data) {
      this.updateMediaPeriod(windowIndex, periodId);
      ((e_2)this.callback).f(info, this.updateMediaTimes(data));
   }

   /**
    * activity must be an ArrayList, as kind 23 sets up, and menuMap must be an
    * Animator.AnimatorListener.
    */
   public final void bindAnimator(int[] values, ValueAnimator animator) {
      ChatFuncState state = new ChatFuncState(values, animator);
      animator.addListener((Animator.AnimatorListener)this.menuMap);
      ((ArrayList)this.activity).add(state);
   }

   /**
    * Depth-first sort over the dependency lists kept in callback: a node is added only after
    * everything it depends on. With A needing B and B needing C, result becomes C, B, A.
    */
   public final void topologicalSort(Object node, ArrayList result, HashSet visiting) {
      if (!result.contains(node)) {
         // visiting holds only the current path, so meeting a node on it again means a cycle.
         // Nodes already in result are skipped, so each is added once.
         if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
         } else {
            visiting.add(node);
            ArrayList edges = (ArrayList)((LookupMap)this.callback).getOrDefault(node, (Object)null);
            if (edges != null) {
               int size = edges.size();

               for(int index = 0; index < size; ++index) {
                  this.topologicalSort(edges.get(index), result, visiting);
               }
            }

            visiting.remove(node);
            result.add(node);
         }
      }
   }

   // Recreates the dispatchers when the window index or the mapped period changes.
   public final void updateMediaPeriod(int windowIndex, PeriodId periodId) {
      // A period whose uid equals the timeline's replaced uid is reported with the placeholder
      // uid; a null period stays null.
      PeriodId mappedId;
      if (periodId != null) {
         MaskingSource source = (MaskingSource)(EventSource)this.menuMap;
         source.getClass();
         Object replacedUid = source.timeline.replacedUid;
         Object uid = periodId.uid;
         mappedId = periodId.withUid(replacedUid != null && replacedUid.equals(uid) ? MaskedTimeline.PLACEHOLDER_UID : uid);
      } else {
         mappedId = null;
      }

      ((MaskingSource)(EventSource)this.menuMap).getClass();
      e_2 dispatcher = (e_2)this.callback;
      // Dispatchers are rebuilt only on change, so repeated events for the same window and period
      // reuse the current ones. New ones take the source's listener list.
      if (dispatcher.a != windowIndex || !MediaUtil.areEqual((PeriodId)dispatcher.c, mappedId)) {
         e_2 sourceDispatcher = ((EventSource)this.menuMap).eventDispatcher;
         this.callback = new e_2((CopyOnWriteArrayList)sourceDispatcher.d, windowIndex, mappedId);
      }

      DrmDispatcher drmDispatcher = (DrmDispatcher)this.listener;
      if (drmDispatcher.windowIndex != windowIndex || !MediaUtil.areEqual(drmDispatcher.periodId, mappedId)) {
         DrmDispatcher sourceDrmDispatcher = ((EventSource)this.menuMap).drmDispatcher;
         this.listener = new DrmDispatcher(sourceDrmDispatcher.listeners, windowIndex, mappedId);
      }
   }
}
