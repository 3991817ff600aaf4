/*
 * Holds a view-binding result for several small layouts: a root in activity, children or nested
 * holders in callback, listener and menuMap, and a kind telling which layout filled them. The
 * static bind methods look up required children by resource ID and throw a NullPointerException
 * naming the first missing ID. bindPlayerView nests one holder inside another. getContainer hands
 * the root back as a LinearLayout.
 */
package app.text;

import android.talk.ai.chat.IdResources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;


import kotlin.jvm.internal.Intrinsics;

public final class FlowingViewHolder {
   /**
    * Static and mutable, so a value stored here is shared by every caller in the process.
    */
   public static FlowingViewHolder instance;
   public final int kind;
   public final Object activity;
   /**
    * Unlike kind and activity these slots are not final and can be replaced after construction.
    */
   public Object callback;
   public Object listener;
   public Object menuMap;

   public FlowingViewHolder(Object activity, Object callback, Object listener, Object menuMap, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.callback = callback;
      this.listener = listener;
      this.menuMap = menuMap;
   }

   /**
    * Argument order differs from the Object constructor: the second argument goes to listener, the
    * third to callback. Overload resolution picks this one only for a static ImageView second and
    * TextView third argument.
    */
   public FlowingViewHolder(ViewGroup activity, ImageView listener, TextView callback, View menuMap, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.listener = listener;
      this.callback = callback;
      this.menuMap = menuMap;
   }

   public FlowingViewHolder(LinearLayout activity, LinearLayout listener, RecyclerView menuMap, TextView callback) {
      this.kind = 2;
      this.activity = activity;
      this.listener = listener;
      this.menuMap = menuMap;
      this.callback = callback;
   }

   public static FlowingViewHolder bindPhraseView(View root) {
      // id tracks the lookup in progress so the error branches can name the missing view.
      int id = IdResources.buttonActionPeople;
      TextView peopleButton = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (peopleButton != null) {
         id = IdResources.buttonActionPhrase;
         TextView phraseButton = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
         if (phraseButton != null) {
            id = IdResources.buttonActionWords;
            TextView wordsButton = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (wordsButton != null) {
               // The second argument is a TextView, not an ImageView, so this resolves to the
               // Object constructor: callback gets the people button, listener the phrase button,
               // menuMap the words button.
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
      int id = IdResources.ivTranslation;
      ImageView translationView = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (translationView != null) {
         id = IdResources.playerView;
         View playerView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
         if (playerView != null) {
            id = IdResources.ivPlayer;
            // The icon and loading indicator are found inside playerView, so their error messages
            // use its resources.
            ImageView playerIcon = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(playerView, id);
            if (playerIcon != null) {
               id = IdResources.ivPlayerLoading;
               CircularProgressIndicator loadingIndicator = (CircularProgressIndicator)androidx.viewbinding.ViewBindings.findChildViewById(playerView, id);
               if (loadingIndicator != null) {
                  FrameLayout playerLayout = (FrameLayout)playerView;
                  // Also the Object constructor, so callback gets the icon, listener the
                  // indicator, and menuMap repeats the frame stored in activity.
                  FlowingViewHolder player = new FlowingViewHolder(playerLayout, playerIcon, loadingIndicator, playerLayout, 7);
                  LinearLayoutCompat rootLayout = (LinearLayoutCompat)root;
                  // The outer holder keeps the translation icon in callback and the player holder
                  // in listener, with the root in both activity and menuMap.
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
    * Every branch performs the same cast of activity, so the result does not depend on kind; the
    * cast throws ClassCastException when activity is not a LinearLayout.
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
}
