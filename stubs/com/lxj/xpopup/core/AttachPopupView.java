package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for XPopup's AttachPopupView: the layout of getImplLayoutId() placed under the view set
 * with XPopup.Builder.atView (moved by the builder's offsets), or at the top left without one.
 */
public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
        setBackgroundColor(0x00000000);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected int getInnerLayoutId() {
        return getImplLayoutId();
    }

    @Override
    protected void onShown() {
        if (getChildCount() == 0) return;
        final View content = getChildAt(0);
        if (atView == null) return;
        post(() -> {
            int[] anchor = new int[2];
            int[] layer = new int[2];
            atView.getLocationInWindow(anchor);
            getLocationInWindow(layer);
            content.setX(anchor[0] - layer[0] + offsetX);
            content.setY(anchor[1] - layer[1] + atView.getHeight() + offsetY);
        });
    }

    @Override
    protected LayoutParams innerLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
