/*
 * A single layout-change listener serves several unrelated targets, with type choosing how the
 * stored target is cast and handled. Type 0 re-applies a shadow widget's selected state once,
 * after its first layout. Type 1 resizes and positions a SearchView's suggestion dropdown on every
 * layout change. The other types cast the target to a NavigationBarItemView or a
 * VisibleFrameTracker.
 */
package app.image.glide;

import android.content.res.Resources;
import android.graphics.Rect;
import android.talk.ai.widget.shadow.GeniusShadowWidget;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.ViewUtils;

import com.google.android.material.navigation.NavigationBarItemView;

import kotlin.jvm.internal.Intrinsics;

import screen.VisibleFrameTracker;

public final class MultiLayoutListener implements View.OnLayoutChangeListener {
    public final int type;
    public final Object target;

    public MultiLayoutListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int horizontalOffset;
        int iconOffset = 0;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "v");
                GeniusShadowWidget geniusShadowWidget = (GeniusShadowWidget) this.target;
                // Removed before acting, so this branch runs on the first layout only.
                geniusShadowWidget.removeOnLayoutChangeListener(this);
                boolean isSelected = geniusShadowWidget.isSelected();
                // Sets the selection to the value it already holds, re-applying the current state
                // now that the widget has been laid out.
                geniusShadowWidget.setSelected(isSelected);
                return;
            case 1:
                SearchView searchView = (SearchView) this.target;
                View view2 = searchView.G;
                // Widths of 0 or 1 are treated as not yet laid out and leave the dropdown
                // unchanged.
                if (view2.getWidth() <= 1) {
                    return;
                }
                Resources resources = searchView.getContext().getResources();
                int paddingLeft = searchView.A.getPaddingLeft();
                Rect rect = new Rect();
                boolean isRtl = ViewUtils.isLayoutRtl(searchView);
                // Room for an icon is reserved only when V is set; it equals the icon width plus
                // its text padding.
                if (searchView.V) {
                    iconOffset = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) + resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
                }
                AutoCompleteTextView autoCompleteTextView = searchView.y;
                autoCompleteTextView.getDropDownBackground().getPadding(rect);
                // Worked example, left to right: paddingLeft 16, background padding left 8 and no
                // icon room give an offset of 16 - 8 = 8. Right to left, the offset is just -8.
                if (isRtl) {
                    horizontalOffset = -rect.left;
                } else {
                    horizontalOffset = paddingLeft - (rect.left + iconOffset);
                }
                autoCompleteTextView.setDropDownHorizontalOffset(horizontalOffset);
                // The width is the background padding on both sides, plus icon room, plus the
                // measured width minus the left padding. For example, 8 + 8 + 0 + (300 - 16) =
                // 300.
                autoCompleteTextView.setDropDownWidth(((rect.left + rect.right) + iconOffset) + (view2.getWidth() - paddingLeft));
                return;
            case 2:
                NavigationBarItemView navigationBarItemView = (NavigationBarItemView) this.target;
                navigationBarItemView.getClass();
                throw null;
            default:
                VisibleFrameTracker tracker = (VisibleFrameTracker) this.target;
                int state = VisibleFrameTracker.STATE;
                tracker.getClass();
                view.getLocationOnScreen(new int[2]);
                tracker.getClass();
                view.getWindowVisibleDisplayFrame(new Rect());
                return;
        }
    }
}
