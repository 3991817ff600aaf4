/*
 * Hosts the guide flow in a navigation fragment container under a title bar with a back image, a
 * progress bar and two text views. onCreate binds those views and caps the progress bar at 6. It
 * also attaches a ProgressNavListener to the navigation controller, so destination changes reach
 * this activity, and sends back-image taps to a ClickDispatcher with code 7. Like the ninth step,
 * the activity listens on the default EventBus until onDestroy and finishes on a FinishGuideEvent.
 * navigationFlowId gates the back key.
 */
package android.talk.ai.aitalk.ui.guides;

import android.os.Bundle;
import android.talk.ai.res.ClickDispatcher;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.LayoutRes;
import android.talk.ai.widget.base.GeniusBaseActivity;
import android.talk.ai.base.utils.AppUtils;
import android.talk.ai.widget.FlowingWordsProgressBar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.text.HomeBinding;


import guide.FinishGuideEvent;

import kotlin.jvm.internal.Intrinsics;


import launcher.ActivityLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class AiTalkGuidesFlowActivityAiTalk extends GeniusBaseActivity {
    public static final ActivityLauncher companion = new ActivityLauncher(4, 0);
    public HomeBinding binding;
    public NavHostFragment navHostFragment;
    /**
     * Starts at navigation_flow_1, so the back key stays swallowed until something assigns another
     * id.
     */
    public int navigationFlowId = IdRes.navigation_flow_1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setTransparentStatusBar(this, false);
        View inflate = getLayoutInflater().inflate(LayoutRes.activity_ai_talk_guides_flow, null, false);
        // As in the other guide screens, i tracks the id under lookup so the final exception can
        // name the missing view.
        int i = IdRes.fcv_guide_container;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (fragmentContainerView != null) {
            i = IdRes.ivBack;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (imageView != null) {
                i = IdRes.progressBar;
                FlowingWordsProgressBar flowingWordsProgressBar = (FlowingWordsProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                if (flowingWordsProgressBar != null) {
                    i = IdRes.titleBar;
                    LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                    if (linearLayout != null) {
                        i = IdRes.tvNumCurrent;
                        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                        if (textView != null) {
                            i = IdRes.tvNumTotal;
                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                            if (textView2 != null) {
                                // The root itself is the FrameLayout, so it needs no lookup.
                                FrameLayout frameLayout = (FrameLayout) inflate;
                                HomeBinding homeBinding2 = new HomeBinding(frameLayout, fragmentContainerView, imageView, flowingWordsProgressBar, linearLayout, textView, textView2);
                                this.binding = homeBinding2;
                                setContentView(frameLayout);
                                EventBus.getDefault().register(this);
                                HomeBinding homeBinding3 = this.binding;
                                Intrinsics.checkNotNull(homeBinding3);
                                ((FlowingWordsProgressBar) homeBinding3.talkersContainer).setMax(6);
                                // If the container holds no NavHostFragment, the result is null
                                // and no listener is attached, but the back image is still wired
                                // below.
                                NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(IdRes.fcv_guide_container);
                                this.navHostFragment = navHostFragment;
                                if (navHostFragment != null) {
                                    // getNavController() throws before onCreate(), which ends
                                    // onCreate before the back image gets its listener. Adding the
                                    // listener also reports the current destination, if the back
                                    // stack already has one.
                                    NavController navController = navHostFragment.getNavController();
                                    ProgressNavListener progressNavListener = new ProgressNavListener(this);
                                    navController.addOnDestinationChangedListener(progressNavListener);
                                }
                                HomeBinding homeBinding4 = this.binding;
                                Intrinsics.checkNotNull(homeBinding4);
                                ((ImageView) homeBinding4.geniusBackground).setOnClickListener(new ClickDispatcher(this, 7));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. The message names the resource left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the binding drops the views, so code that reads it must run before onDestroy.
        this.binding = null;
    }

    @Subscribe
    public final void onEventFinishGuide(FinishGuideEvent finishGuideEvent) {
        Intrinsics.checkNotNullParameter(finishGuideEvent, "finishGuideEvent");
        finish();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent event) {
        // The back key is swallowed on the first guide page
        if (i == 4 && this.navigationFlowId == IdRes.navigation_flow_1) {
            return true;
        }
        return super.onKeyDown(i, event);
    }
}
