/*
 * Groups the eight views of one inflated layout variant, with an int kind telling which variant
 * filled the slots. Each constructor writes the same eight Object fields, but each uses its own
 * argument order. The first five constructors fix kind at 0, 1, 4, 5 or 6, and the last takes kind
 * from its caller. Because the fields are untyped, a reader must know the kind to cast a field
 * back; getRoot does this for the root layout.
 */
package app.text;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;


import cards.FlowingCardBinding;

public final class CalendarHolder {
   /**
    * Set once per constructor and read by getRoot to choose the root field; only the last
    * constructor can produce 2 or 3.
    */
   public final int kind;
   public final Object container;
   /**
    * Declared as Object because this slot holds a TextView for most kinds but an ImageView for
    * kind 4.
    */
   public final Object dayStyleView;
   public final Object daySelectedView;
   public final Object dayTodayView;
   public final Object yearStyleView;
   public final Object yearSelectedView;
   public final Object yearTodayView;
   public final Object yearView;

   public CalendarHolder(LinearLayout container, LinearLayout daySelectedView, EditText dayTodayView, EditText yearStyleView, ImageView yearSelectedView, ImageView yearTodayView, TextView dayStyleView, TextView yearView) {
      this.kind = 0;
      this.container = container;
      this.daySelectedView = daySelectedView;
      this.dayTodayView = dayTodayView;
      this.yearStyleView = yearStyleView;
      this.yearSelectedView = yearSelectedView;
      this.yearTodayView = yearTodayView;
      this.dayStyleView = dayStyleView;
      this.yearView = yearView;
   }

   /**
    * Kind 1 nests other holders, two FlowingViewHolder instances and a further CalendarHolder, so
    * yearView can point to a whole sub-layout rather than a single view.
    */
   public CalendarHolder(FrameLayout container, FrameLayout daySelectedView, TextView dayStyleView, RecyclerView dayTodayView, FrameLayout yearStyleView, FlowingViewHolder yearSelectedView, FlowingViewHolder yearTodayView, CalendarHolder yearView) {
      this.kind = 1;
      this.container = container;
      this.daySelectedView = daySelectedView;
      this.dayStyleView = dayStyleView;
      this.dayTodayView = dayTodayView;
      this.yearStyleView = yearStyleView;
      this.yearSelectedView = yearSelectedView;
      this.yearTodayView = yearTodayView;
      this.yearView = yearView;
   }

   public CalendarHolder(ConstraintLayout container, ImageView yearSelectedView, ImageView yearTodayView, ImageView daySelectedView, LottieAnimationView dayTodayView, RelativeLayout yearStyleView, ImageView dayStyleView, FrameLayout yearView) {
      this.kind = 4;
      this.container = container;
      this.yearSelectedView = yearSelectedView;
      this.yearTodayView = yearTodayView;
      this.daySelectedView = daySelectedView;
      this.dayTodayView = dayTodayView;
      this.yearStyleView = yearStyleView;
      this.dayStyleView = dayStyleView;
      this.yearView = yearView;
   }

   // The scene-history row passes its swipe layout (SwipeOptionDeleteLayout, a ViewGroup) twice
   public CalendarHolder(ViewGroup container, TextView dayStyleView, TextView yearView, TextView daySelectedView, TextView dayTodayView, TextView yearStyleView, FrameLayout yearSelectedView, ViewGroup yearTodayView) {
      this.kind = 5;
      this.container = container;
      this.dayStyleView = dayStyleView;
      this.yearView = yearView;
      this.daySelectedView = daySelectedView;
      this.dayTodayView = dayTodayView;
      this.yearStyleView = yearStyleView;
      this.yearSelectedView = yearSelectedView;
      this.yearTodayView = yearTodayView;
   }

   /**
    * Among the fixed-kind constructors, only this one stores a ConstraintLayout in dayTodayView,
    * the slot getRoot reads for every kind other than 2 and 3.
    */
   public CalendarHolder(ConstraintLayout dayTodayView, LinearLayout container, LinearLayout daySelectedView, ImageView yearSelectedView, ImageView yearTodayView, TextView dayStyleView, TextView yearView, TextView yearStyleView) {
      this.kind = 6;
      this.dayTodayView = dayTodayView;
      this.container = container;
      this.daySelectedView = daySelectedView;
      this.yearSelectedView = yearSelectedView;
      this.yearTodayView = yearTodayView;
      this.dayStyleView = dayStyleView;
      this.yearView = yearView;
      this.yearStyleView = yearStyleView;
   }

   /**
    * Here the ConstraintLayout goes into daySelectedView and a NavButtonsBinding into
    * dayTodayView, matching getRoot, which reads daySelectedView for kinds 2 and 3.
    */
   public CalendarHolder(ConstraintLayout daySelectedView, NavButtonsBinding dayTodayView, FlowingCardBinding yearStyleView, ImageView yearSelectedView, View yearTodayView, LinearLayout container, TextView dayStyleView, TextView yearView, int kind) {
      this.kind = kind;
      this.daySelectedView = daySelectedView;
      this.dayTodayView = dayTodayView;
      this.yearStyleView = yearStyleView;
      this.yearSelectedView = yearSelectedView;
      this.yearTodayView = yearTodayView;
      this.container = container;
      this.dayStyleView = dayStyleView;
      this.yearView = yearView;
   }

   /**
    * Picks daySelectedView for kinds 2 and 3 and dayTodayView for the rest, then casts it. For
    * example, a kind 6 holder returns the ConstraintLayout passed first to its constructor. A
    * holder built by the last constructor with kind 2 also returns its first argument, read from
    * daySelectedView.
    */
   public final ConstraintLayout getRoot() {
      switch(this.kind) {
      case 2:
         return (ConstraintLayout)this.daySelectedView;
      case 3:
         return (ConstraintLayout)this.daySelectedView;
      default:
         return (ConstraintLayout)this.dayTodayView;
      }
   }
}
