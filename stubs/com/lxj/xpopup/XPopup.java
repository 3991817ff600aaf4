package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Stand-in for the XPopup library (com.github.li-xiaojun:XPopup, not on Maven Central): a small
 * working replacement with only the members this app calls.
 */
public final class XPopup {
    private XPopup() {
    }

    public static final class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private SimpleCallback callback;
        private View atView;
        private int offsetX;
        private int offsetY;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder hasShadowBg(boolean value) {
            return this;
        }

        public Builder hasStatusBar(boolean value) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            return this;
        }

        /** The stand-in shows popups without animating them. */
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        /** Attach popups show under this view. */
        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public Builder offsetX(int value) {
            offsetX = value;
            return this;
        }

        public Builder offsetY(int value) {
            offsetY = value;
            return this;
        }

        /** Popups close on a tap outside them already (dismissOnTouchOutside). */
        public Builder autoDismiss(Boolean value) {
            return this;
        }

        public Builder setPopupCallback(SimpleCallback value) {
            callback = value;
            return this;
        }

        public LoadingPopupView asLoading() {
            LoadingPopupView view = new LoadingPopupView(context);
            view.dismissOnTouchOutside = dismissOnTouchOutside;
            view.dismissOnBackPressed = dismissOnBackPressed;
            return view;
        }

        /** The app's own popup with this builder's settings. */
        public BasePopupView asCustom(BasePopupView view) {
            view.dismissOnTouchOutside = dismissOnTouchOutside;
            view.dismissOnBackPressed = dismissOnBackPressed;
            view.popupCallback = callback;
            view.atView = atView;
            view.offsetX = offsetX;
            view.offsetY = offsetY;
            return view;
        }
    }
}
