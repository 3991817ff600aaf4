/*
 * Screen with a tab strip above a ViewPager2. onCreate inflates the layout and checks each
 * required child view in turn. It wraps them in a ChatViewBinding, sets a ClickDispatcher on
 * ivBack and sets a TabPagerAdapter on the pager. It then links the TabLayout to the pager through
 * a TabLayoutMediator, doing the mediator's attach steps inline. The binding exists from onCreate
 * until onDestroy clears it, and onPause stops the shared TtsManager if it is speaking.
 */
package android.talk.ai.chat.flowing.favorites;

import android.os.Bundle;
import android.talk.ai.res.ClickDispatcher;
import android.talk.ai.aitalk.ui.guides.DispatchListener;
import android.talk.ai.widget.base.GeniusBaseActivity;
import android.talk.ai.base.utils.StatusBarCompat;
import android.talk.ai.chat.IdResources;
import android.talk.ai.chat.LayoutResources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.text.ChatViewBinding;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import pages.TabPagerAdapter;
import tabs.PageChangeCallback;
import tabs.PagerAdapterObserver;
import tabs.TabLayoutMediator;
import tabs.TabSelectedListener;
import app.tts.TtsManager;

public final class FavoritesHistoryActivityAiTalk extends GeniusBaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy; each read goes through checkNotNull, which throws
     * if it is null.
     */
    public ChatViewBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarCompat.updateStatusBar(this, false);
        View view = getLayoutInflater()
                .inflate(LayoutResources.activity_main_for_favortites_history, null, false);
        // id always holds the view being looked up, so when a lookup returns null the exception
        // below names that view.
        int id = IdResources.ivBack;
        ImageView ivBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        // Views are checked in the order ivBack, pager, tab_layout, titleBar. The first missing
        // one ends the chain and falls through to the throw.
        if (ivBack != null) {
            id = IdResources.pager;
            ViewPager2 pager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (pager != null) {
                id = IdResources.tab_layout;
                TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tabLayout != null) {
                    id = IdResources.titleBar;
                    LinearLayout titleBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (titleBar != null) {
                        // The inflated root must itself be a LinearLayout, or this cast fails.
                        LinearLayout root = (LinearLayout) view;
                        // Later code reads these views back by casting contentHolder to ImageView,
                        // auxHolder to ViewPager2 and labelView to TabLayout.
                        setContentView((binding = new ChatViewBinding(root, ivBack, pager, tabLayout, titleBar, 3))
                                .getRootLayout());
                        FavoritesActivity viewModel = new ViewModelProvider(this).get(FavoritesActivity.class);
                        ChatViewBinding chatViewBinding = this.binding;
                        Intrinsics.checkNotNull(chatViewBinding);
                        ((ImageView) chatViewBinding.contentHolder).setOnClickListener(new ClickDispatcher(this, 14));
                        // The adapter must be set before the mediator is attached, because the
                        // attach step reads it and throws when it is null.
                        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this);
                        ChatViewBinding chatViewBinding2 = this.binding;
                        Intrinsics.checkNotNull(chatViewBinding2);
                        ((ViewPager2) chatViewBinding2.auxHolder).setAdapter(pagerAdapter);
                        ChatViewBinding chatViewBinding3 = this.binding;
                        Intrinsics.checkNotNull(chatViewBinding3);
                        TabLayout labelView = (TabLayout) chatViewBinding3.labelView;
                        ChatViewBinding chatViewBinding4 = this.binding;
                        Intrinsics.checkNotNull(chatViewBinding4);
                        ViewPager2 viewPager = (ViewPager2) chatViewBinding4.auxHolder;
                        DispatchListener dispatchListener = new DispatchListener(this, 1);
                        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(labelView, viewPager, dispatchListener);
                        // Attach the tabs to the pager
                        if (tabLayoutMediator.attached) {
                            // A mediator can be attached only once; a second attach throws.
                            throw new IllegalStateException("TabLayoutMediator is already attached");
                        }
                        // Stores the pager's adapter in the mediator. Here that is the
                        // TabPagerAdapter set above, so this check passes.
                        if ((tabLayoutMediator.adapter = viewPager.getAdapter()) == null) {
                            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
                        }
                        tabLayoutMediator.attached = true;
                        // Two-way link: the pager gets a callback holding the tab layout, and the
                        // tab layout gets a listener holding the pager.
                        viewPager.registerOnPageChangeCallback(new PageChangeCallback(labelView));
                        TabSelectedListener tabSelectedListener = new TabSelectedListener(viewPager, true);
                        ArrayList arrayList = labelView.selectedListeners;
                        // The contains check stops the listener from being added twice; it relies
                        // on TabSelectedListener's equality.
                        if (!arrayList.contains(tabSelectedListener)) {
                            arrayList.add(tabSelectedListener);
                        }
                        PagerAdapterObserver pagerAdapterObserver = new PagerAdapterObserver(tabLayoutMediator);
                        // The observer holds the mediator, so changes to the adapter's data reach
                        // it.
                        tabLayoutMediator.adapter.registerAdapterDataObserver(pagerAdapterObserver);
                        // Builds the first set of tabs from what the adapter holds now.
                        tabLayoutMediator.populateTabsFromPagerAdapter();
                        // Places the tab strip at the pager's current item with offset 0, so the
                        // tabs and the page agree from the start.
                        labelView.setScrollPosition(viewPager.getCurrentItem(), 0.0f, true, true, true);
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the id into a
        // readable name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the view references held through the binding once the activity is destroyed.
        this.binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        TtsManager instance = TtsManager.instance;
        // Stops speech only while it is playing, so leaving this screen silences the shared
        // TtsManager.
        if (instance.isSpeaking()) {
            instance.stop();
        }
    }
}
