package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.talk.ai.widget.swipemenulib.SwipeOptionDeleteLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.t_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.common.reflect.w_2;

import resources.Attr;
import resources.Styleable;
import talkScoreService.FlowingCardBinding;
import util.CommonUtils;

/**
 * Fields are typed Object because each constructor stores different widget types in them. kind
 * records which constructor ran, and a reader must cast according to it.
 */
public final class CalendarHolder {
   public final int kind;
   public final Object container;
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

   public CalendarHolder(SwipeOptionDeleteLayout container, TextView dayStyleView, TextView yearView, TextView daySelectedView, TextView dayTodayView, TextView yearStyleView, FrameLayout yearSelectedView, SwipeOptionDeleteLayout yearTodayView) {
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
    * Kind 6 keeps its ConstraintLayout in dayTodayView, which is the field getRoot returns for
    * this kind.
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
    * Kind 7 holds styles and a Paint rather than views, all read from the theme's material
    * calendar style.
    */
   public CalendarHolder(Context context) {
      this.kind = 7;
      TypedArray array = context.obtainStyledAttributes(CommonUtils.resolveStyle(Attr.materialCalendarStyle, context, MaterialCalendar.class.getCanonicalName()), Styleable.MaterialCalendar);
      // An absent style attribute yields resource id 0.
      this.container = t_2.b(context, array.getResourceId(Styleable.MaterialCalendar_dayStyle, 0));
      this.dayStyleView = t_2.b(context, array.getResourceId(Styleable.MaterialCalendar_dayInvalidStyle, 0));
      this.daySelectedView = t_2.b(context, array.getResourceId(Styleable.MaterialCalendar_daySelectedStyle, 0));
      this.dayTodayView = t_2.b(context, array.getResourceId(Styleable.MaterialCalendar_dayTodayStyle, 0));
      // This is read before the recycle below, because the TypedArray must not be touched after it
      // is recycled.
      ColorStateList rangeFillColor = CommonUtils.getColorStateList(context, array, Styleable.MaterialCalendar_rangeFillColor);
      this.yearStyleView = t_2.b(context, array.getResourceId(Styleable.MaterialCalendar_yearStyle, 0));
      this.yearSelectedView = t_2.b(context, array.getResourceId(Styleable.MaterialCalendar_yearSelectedStyle, 0));
      this.yearTodayView = t_2.b(context, array.getResourceId(Styleable.MaterialCalendar_yearTodayStyle, 0));
      Paint rangePaint = new Paint();
      // The range Paint takes only the default color of the state list, so any state-dependent
      // colors are dropped.
      this.yearView = rangePaint;
      ((Paint)this.yearView).setColor(rangeFillColor.getDefaultColor());
      array.recycle();
   }

   /**
    * This is the only constructor whose kind comes from the caller. It is also the only one
    * storing a ConstraintLayout in daySelectedView, which getRoot returns for kinds 2 and 3.
    */
   public CalendarHolder(ConstraintLayout daySelectedView, w_2 dayTodayView, FlowingCardBinding yearStyleView, ImageView yearSelectedView, View yearTodayView, LinearLayout container, TextView dayStyleView, TextView yearView, int kind) {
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
    * Kinds 2 and 3 return daySelectedView and all others cast dayTodayView. The call only succeeds
    * for kinds whose chosen field holds a ConstraintLayout.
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
