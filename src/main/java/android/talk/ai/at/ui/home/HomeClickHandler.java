/*
 * Handles two click actions for the home fragment, chosen by kind. Kind 0 builds a drop-down of
 * every ScenesLevel under the clicked view and stores it in fragment.popupWindow. Each item gets a
 * DelegatingClickListener of kind 0, which dismisses that popup and selects the level. Any other
 * kind looks up the first ServiceContract provider through ServiceLoader and passes the result, or
 * null, to ConcatUtilKt.checkNullObject.
 */
package android.talk.ai.at.ui.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.talk.ai.at.ui.scenes.model.ScenesLevel;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import java.util.Iterator;
import java.util.ServiceLoader;

import app.text.ConcatUtilKt;
import kotlin.jvm.internal.Intrinsics;
import service.ServiceContract;

public final class HomeClickHandler implements View.OnClickListener {
    public final int kind;
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        ServiceContract serviceContract;
        switch (this.kind) {
            default:
                HomeFragment fragment = this.fragment;
                int defaultCode = HomeFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // ServiceLoader finds providers registered on the classpath, and only the first
                // one is used.
                Iterator<ServiceContract> iterator = ServiceLoader.load(ServiceContract.class).iterator();
                Intrinsics.checkNotNullExpressionValue(iterator, "load(clazz).iterator()");
                try {
                    // An exception thrown while reading the iterator is logged, and the lookup
                    // falls back to null.
                    serviceContract = iterator.hasNext() ? iterator.next() : null;
                } catch (Exception e) {
                    e.printStackTrace();
                    serviceContract = null;
                }
                // serviceContract may be null here, either because there is no provider or because
                // the lookup failed.
                ConcatUtilKt.checkNullObject(serviceContract);
                return;
            case 0:
                HomeFragment fragment2 = this.fragment;
                int defaultCode2 = HomeFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The inflate call has no parent, so the root gets no layout params from a
                // container.
                View inflate = LayoutInflater.from(fragment2.requireContext()).inflate(android.talk.ai.res.LayoutRes.fragment_home_view_choose_level_pop, null, false);
                int id = android.talk.ai.res.IdRes.popLayoutContainer;
                LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                if (linearLayout != null) {
                    // The popup layout's root must be a FrameLayout or this cast throws.
                    FrameLayout frameLayout = (FrameLayout) inflate;
                    // One item per level; tapping it selects that level
                    for (final ScenesLevel scenesLevel : ScenesLevel.values()) {
                        View inflate2 = LayoutInflater.from(linearLayout.getContext()).inflate(android.talk.ai.res.LayoutRes.fragment_home_view_choose_level_item, null, false);
                        if (inflate2 != null) {
                            TextView textView = (TextView) inflate2;
                            textView.setText(scenesLevel.getLabel());
                            textView.setOnClickListener(new DelegatingClickListener(fragment2, 0, scenesLevel));
                            linearLayout.addView(textView);
                        } else {
                            throw new NullPointerException("rootView");
                        }
                    }
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "popupViewBinding.root");
                    // The popup wraps its content, and true makes it focusable.
                    // Every click replaces fragment2.popupWindow, which DelegatingClickListener
                    // kind 0 later dismisses.
                    fragment2.popupWindow = new PopupWindow(frameLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    PopupWindow popupWindow = fragment2.popupWindow;
                    // Touches outside the popup dismiss it, and the transparent background set
                    // next lets that dismissal work on older platform versions.
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The popup is anchored to the clicked view with zero offsets and bottom
                    // gravity.
                    PopupWindowCompat.showAsDropDown(popupWindow, view, 0, 0, Gravity.BOTTOM);
                    return;
                }
                // Reached only when popLayoutContainer is missing from the popup layout, and the
                // message names that ID.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        }
    }

    /**
     * kind 0 opens the level popup; any other value runs the service lookup.
     */
    public HomeClickHandler(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
