package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Stand-in for XPopup's BasePopupView: a full-screen layer over the activity's content that
 * inflates getInnerLayoutId() on first show and calls onCreate() then.
 */
public abstract class BasePopupView extends FrameLayout {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    /** Set by XPopup.Builder.asCustom. */
    public SimpleCallback popupCallback;
    public View atView;
    public int offsetX;
    public int offsetY;
    private boolean created;
    private android.app.Dialog dialog;
    private final Runnable dismissTask = this::dismiss;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x66000000);
        setClickable(true);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) dismiss();
        });
    }

    /**
     * XPopup shows its layer in a dialog; here the layer sits in the activity, and this dialog,
     * never shown, only takes the window settings a popup makes.
     */
    public android.app.Dialog getDialog() {
        if (dialog == null) dialog = new android.app.Dialog(getContext());
        return dialog;
    }

    protected int getInnerLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    /** Called after each show, once the layer is in the window. */
    protected void onShown() {
    }

    /** How the inflated layout sits in the layer; null keeps the layout's own parameters. */
    protected LayoutParams innerLayoutParams() {
        return null;
    }

    public BasePopupView show() {
        if (isShow()) return this;
        if (!created) {
            created = true;
            if (getInnerLayoutId() != 0) {
                View inner = LayoutInflater.from(getContext()).inflate(getInnerLayoutId(), this, false);
                LayoutParams params = innerLayoutParams();
                if (params != null) addView(inner, params);
                else addView(inner);
            }
            onCreate();
        }
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onShown();
        if (popupCallback != null) popupCallback.onShow(this);
        return this;
    }

    public boolean isShow() {
        return getParent() != null;
    }

    public void dismiss() {
        removeCallbacks(dismissTask);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            if (popupCallback != null) popupCallback.onDismiss(this);
        }
    }

    /** Dismisses the popup after delay ms. */
    public void delayDismiss(long delay) {
        removeCallbacks(dismissTask);
        postDelayed(dismissTask, delay);
    }
}
