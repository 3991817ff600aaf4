/*
 * Bottom tab bar built from bottom_bar_navigation_layout, where each tab can be tapped through its
 * icon, its title or its item view. Every tap lands in onClick, which maps the view id to a tab
 * and calls selectTab or selectRobotTab. Those methods move indicatorView under the tab's icon,
 * swap the icon images, set the chosen title to alpha 1 and the others to 0.6, and scale the new
 * icon in. A BottomBarClickListener makes selectTab switch the activity's tab, while an
 * OnBottomBarClickListener gets a per-tab callback and shows the robot tab. currentIndex is the
 * selection state that all these paths read and update.
 */
package android.talk.ai.widget.bottombar;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.talk.ai.res.AiTalkMainActivityAiTalk;
import android.talk.ai.res.TalkMainActivityHolder;
import android.talk.ai.aitalk.ui.guides.TaskRunnable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import listener.BottomBarClickListener;

import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;

public class BottomNavigationBar extends LinearLayout implements View.OnClickListener {

    /**
     * Its x is set to the chosen tab icon's x plus indicatorOffset.
     */
    public View indicatorView;
    public ImageView lessonIcon,chatIcon,settingIcon;
    public View lessonItem,chatItem,settingItem;

    /**
     * Added to the icon's x when placing the indicator; it is public and stays 0 until assigned.
     * Example: an icon at x 240 with an offset of 12 puts the indicator at 252.
     */
    public float indicatorOffset = 0;

    public TextView lessonTitle,chatTitle,settingTitle;

    /**
     * Must be a TalkMainActivityHolder, since selectTab casts it to reach the activity and call
     * showTab; any other implementation throws ClassCastException on the first tab change.
     */
    public BottomBarClickListener bottomBarClickListener;

    /**
     * The other version's main screen (AiTalkMainActivity): four tabs, robot (index 3, the item
     * shown only for it), lesson (1), talkers (2) and settings (4).
     */
    public interface OnBottomBarClickListener {
        void onRobotClick();

        void onLessonClick();

        void onTalkersClick();

        void onSettingsClick();
    }

    public OnBottomBarClickListener onBottomBarClickListener;
    public ImageView robotIcon;
    public TextView robotTitle;
    public View robotItem;

    /**
     * 0 means no tab is selected yet, so the first tap on any tab passes the equality checks in
     * selectTab and animateIcon. onClick writes the new index only after selectTab returns, so
     * during the switch both checks still see the old one.
     */
    public int currentIndex = 0;


    /**
     * Every icon, title and item view, the robot's included, gets this bar as its click handler,
     * so all taps go through onClick.
     */
    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.bottom_bar_navigation_layout, this);

        indicatorView = findViewById(IdRes.view_indicator);
        lessonTitle = findViewById(IdRes.tv_title_lesson);
        chatTitle = findViewById(IdRes.tv_chat);
        settingTitle = findViewById(IdRes.tv_setting);
        lessonIcon = findViewById(IdRes.rb_bottom_1);
        chatIcon = findViewById(IdRes.rb_bottom_2);
        settingIcon = findViewById(IdRes.rb_bottom_4);
        lessonItem = findViewById(IdRes.view_item_1);
        chatItem = findViewById(IdRes.view_item_2);
        settingItem = findViewById(IdRes.view_item_5);

        robotIcon = findViewById(android.talk.ai.R.id.rb_bottom_3);
        robotTitle = findViewById(android.talk.ai.R.id.tv_robot);
        robotItem = findViewById(android.talk.ai.R.id.view_item_3);
        robotIcon.setOnClickListener(this);
        robotTitle.setOnClickListener(this);
        robotItem.setOnClickListener(this);

        lessonIcon.setOnClickListener(this);
        chatIcon.setOnClickListener(this);
        settingIcon.setOnClickListener(this);

        lessonTitle.setOnClickListener(this);
        chatTitle.setOnClickListener(this);
        settingTitle.setOnClickListener(this);

        lessonItem.setOnClickListener(this);
        chatItem.setOnClickListener(this);
        settingItem.setOnClickListener(this);

        // post runs the task later on the UI thread, after the constructor has returned, rather
        // than while the views are still being set up.
        indicatorView.post(new TaskRunnable(this, 4));
    }

    /**
     * Returns at once if index is already current. Otherwise it moves the indicator under tc and
     * applies the look of tab 1, 2 or 4, while any other index only moves the indicator.
     * currentIndex is left for the caller to set.
     */
    public final void selectTab(ImageView tc, int index) {
        if (currentIndex == index) return;
        indicatorView.getX();
        float newX = tc.getX() + indicatorOffset;

        indicatorView.setX(newX);

        if (index == 1) {
            lessonIcon.setImageResource(DrawableRes.icon_lesson);
            chatIcon.setImageResource(DrawableRes.icon_chat_nor);
            settingIcon.setImageResource(DrawableRes.icon_setting_nor);

            lessonTitle.setAlpha(1f);
            robotTitle.setAlpha(0.6f);
            chatTitle.setAlpha(0.6f);
            settingTitle.setAlpha(0.6f);
            // With a BottomBarClickListener the activity's visible tab is switched here; an
            // OnBottomBarClickListener is instead called from onClick.
            if (bottomBarClickListener != null){
                AiTalkMainActivityAiTalk activity = ((TalkMainActivityHolder) bottomBarClickListener).activity;
                activity.showTab(activity.TAB_HOME);
            }
            animateIcon(lessonIcon,1);
        } else if (index == 2) {
            lessonIcon.setImageResource(DrawableRes.icon_lesson_nor);
            chatIcon.setImageResource(DrawableRes.icon_chat);
            settingIcon.setImageResource(DrawableRes.icon_setting_nor);

            lessonTitle.setAlpha(0.6f);
            chatTitle.setAlpha(1f);
            robotTitle.setAlpha(0.6f);
            settingTitle.setAlpha(0.6f);
            if (bottomBarClickListener != null){
                AiTalkMainActivityAiTalk activity = ((TalkMainActivityHolder) bottomBarClickListener).activity;
                activity.showTab(activity.TAB_TALKERS);
            }
            animateIcon(chatIcon,2);
        } else if (index == 4) {
            lessonIcon.setImageResource(DrawableRes.icon_lesson_nor);
            chatIcon.setImageResource(DrawableRes.icon_chat_nor);
            settingIcon.setImageResource(DrawableRes.icon_setting);

            lessonTitle.setAlpha(0.6f);
            chatTitle.setAlpha(0.6f);
            settingTitle.setAlpha(1f);
            robotTitle.setAlpha(0.6f);
            if (bottomBarClickListener != null){
                AiTalkMainActivityAiTalk activity = ((TalkMainActivityHolder) bottomBarClickListener).activity;
                activity.showTab(activity.TAB_SETTINGS);
            }
            animateIcon(settingIcon,4);
        }
    }

    /**
     * Grows the icon from scale 0 to 1 on both axes together over 150 ms. It is skipped when index
     * equals currentIndex, which is why callers set currentIndex only after this call.
     */
    public final void animateIcon(ImageView target, int index) {
        if (index == currentIndex) return;

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0.0f,1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0.0f,1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(150);
        animatorSet.playTogether(scaleX,scaleY);
        animatorSet.start();
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Tapping the tab that is already selected skips selectTab's work but still reaches the
        // callback below.
        if (id == IdRes.tv_setting || id == IdRes.rb_bottom_4 || id == IdRes.view_item_5){
            selectTab(settingIcon,4);
            currentIndex = 4;
        } else if (id == IdRes.tv_title_lesson || id == IdRes.rb_bottom_1 || id == IdRes.view_item_1){
            selectTab(lessonIcon,1);
            currentIndex = 1;
        } else if (id == IdRes.tv_chat || id == IdRes.rb_bottom_2 || id == IdRes.view_item_2) {
            selectTab(chatIcon,2);
            currentIndex = 2;
        } else if (id == android.talk.ai.R.id.tv_robot || id == android.talk.ai.R.id.rb_bottom_3 || id == android.talk.ai.R.id.view_item_3) {
            // Returns early because selectRobotTab sets currentIndex and calls onRobotClick
            // itself.
            selectRobotTab();
            return;
        }
        if (onBottomBarClickListener == null) return;
        if (currentIndex == 1) onBottomBarClickListener.onLessonClick();
        else if (currentIndex == 2) onBottomBarClickListener.onTalkersClick();
        else if (currentIndex == 4) onBottomBarClickListener.onSettingsClick();
    }

    /** For the four-tab screen: shows the robot item and sends the tab taps to the listener. */
    public void setBottomBarClickListener(OnBottomBarClickListener listener) {
        this.onBottomBarClickListener = listener;
        // Shows the robot tab and starts with it selected. currentIndex is set to 3 directly, so
        // no scale animation plays here, and a later robot tap plays none either.
        robotItem.setVisibility(VISIBLE);
        robotIcon.setVisibility(VISIBLE);
        robotTitle.setVisibility(VISIBLE);
        lessonTitle.setText(android.talk.ai.R.string.tab_lesson);
        currentIndex = 3;
        lessonIcon.setImageResource(DrawableRes.icon_lesson_nor);
        lessonTitle.setAlpha(0.6f);
        robotTitle.setAlpha(1f);
        // after the constructor's placement over the lesson icon, once laid out
        indicatorView.post(() -> indicatorView.setX(robotIcon.getX() + indicatorOffset));
    }

    /**
     * Has no early return, so each call moves the indicator and calls onRobotClick again; only the
     * animation is skipped when the robot tab is already current.
     */
    public void selectRobotTab() {
        indicatorView.setX(robotIcon.getX() + indicatorOffset);
        lessonIcon.setImageResource(DrawableRes.icon_lesson_nor);
        chatIcon.setImageResource(DrawableRes.icon_chat_nor);
        settingIcon.setImageResource(DrawableRes.icon_setting_nor);
        robotTitle.setAlpha(1f);
        lessonTitle.setAlpha(0.6f);
        chatTitle.setAlpha(0.6f);
        settingTitle.setAlpha(0.6f);
        animateIcon(robotIcon, 3);
        currentIndex = 3;
        if (onBottomBarClickListener != null) onBottomBarClickListener.onRobotClick();
    }

    /**
     * Goes through onClick with the item view, so a selection made from code updates currentIndex
     * and fires the listener exactly as a tap would.
     */
    public void selectLessonTab() {
        onClick(lessonItem);
    }

    public void selectTalkersTab() {
        onClick(chatItem);
    }

    public void selectSettingsTab() {
        onClick(settingItem);
    }

    /**
     * Only stores the listener; unlike the other overload it leaves the robot views and
     * currentIndex unchanged. A bare null argument matches both overloads and needs a cast.
     */
    public void setBottomBarClickListener(BottomBarClickListener bottomBarClickListener) {
        this.bottomBarClickListener = bottomBarClickListener;
    }
}
