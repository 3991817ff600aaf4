/*
 * Keeps seven child views of a chat row so callers reach them without repeated lookups; each of
 * the two constructors maps its own layout onto the same fields.
 */
package app.text;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import net.center.blurview.ShapeBlurView;

public final class ChatItemHolder {
   /**
    * Typed as View so both layouts fit: one constructor stores ImageView and Lottie children here,
    * the other ConstraintLayout, ShapeBlurView and CheckBox ones.
    */
   public final View avatarView;
   public final View nameView;
   public final View iconView;
   public final View playerView;
   public final View loadingView;
   public final TextView titleView;
   public final TextView subtitleView;

   /**
    * The root layout is accepted but not stored.
    */
   public ChatItemHolder(LinearLayout root, ImageView avatarView, ImageView nameView, ImageView iconView, LottieAnimationView playerView, LottieAnimationView loadingView, TextView titleView, TextView subtitleView) {
      this.avatarView = avatarView;
      this.nameView = nameView;
      this.iconView = iconView;
      this.playerView = playerView;
      this.loadingView = loadingView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   /**
    * The content layout is accepted but not stored; the first argument, a ConstraintLayout,
    * becomes avatarView.
    */
   public ChatItemHolder(ConstraintLayout avatarView, TextView titleView, ShapeBlurView playerView, CheckBox loadingView, ConstraintLayout nameView, LinearLayout content, TextView subtitleView, TextView iconView) {
      this.avatarView = avatarView;
      this.titleView = titleView;
      this.playerView = playerView;
      this.loadingView = loadingView;
      this.nameView = nameView;
      this.subtitleView = subtitleView;
      this.iconView = iconView;
   }
}
