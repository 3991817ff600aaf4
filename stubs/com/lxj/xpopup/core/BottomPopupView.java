package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * Stand-in for XPopup's BottomPopupView: the layout of getImplLayoutId() at the bottom of the
 * layer; beforeShow() runs before each show and onDismiss() after each dismiss.
 */
public abstract class BottomPopupView extends BasePopupView {
    public PopupInfo popupInfo = new PopupInfo();

    public BottomPopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected int getInnerLayoutId() {
        return getImplLayoutId();
    }

    @Override
    protected LayoutParams innerLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    protected void beforeShow() {
    }

    protected void onDismiss() {
    }

    @Override
    public BasePopupView show() {
        if (!isShow()) beforeShow();
        return super.show();
    }

    @Override
    public void dismiss() {
        boolean shown = isShow();
        super.dismiss();
        if (shown) onDismiss();
    }
}
