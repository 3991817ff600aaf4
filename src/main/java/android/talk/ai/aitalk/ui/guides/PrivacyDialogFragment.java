/*
 * Shows a privacy dialog that cannot be dismissed by the back key or an outside touch, and has a
 * transparent window that may extend past the screen bounds. onCreateView inflates the layout,
 * looks up five child views by ID and wraps them in a CommonDialogBinding. It then makes links in
 * the tips text tappable and gives the two buttons GuideClickListener kinds 0 and 1, each with
 * this fragment as owner. The public activity field is filled either by the one-argument
 * constructor or by onAttach when the host is the splash activity.
 */
package android.talk.ai.aitalk.ui.guides;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.text.CommonDialogBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog fragment that keeps the splash activity passed at construction, or attached to after
 * recreation, in a public field.
 */
public final class PrivacyDialogFragment extends DialogFragment {
    public AiTalkSplashActivityAiTalk activity;

    /**
     * The framework recreates fragments through this no-argument constructor, so after recreation
     * activity stays null until onAttach sees a splash-activity host.
     */
    public PrivacyDialogFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves activity unchanged, so it keeps the constructor's value or stays
        // null.
        if (context instanceof AiTalkSplashActivityAiTalk) {
            this.activity = (AiTalkSplashActivityAiTalk) context;
        }
    }

    public PrivacyDialogFragment(AiTalkSplashActivityAiTalk aiTalkSplashActivityAiTalk) {
        super();
        // Fails fast on a null activity, so the field is never null when this constructor is used.
        Intrinsics.checkNotNullParameter(aiTalkSplashActivityAiTalk, "aiTalkSplashActivityAiTalk");
        this.activity = aiTalkSplashActivityAiTalk;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Window window;
        // getDialog() can return null, so every dialog and window step below is guarded
        // separately.
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // This call blocks dismissal by outside touches, and the next one also blocks the back
        // key, so only the buttons' listeners can close the dialog.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        if (dialog != null) {
            window = dialog.getWindow();
            // This sets only FLAG_LAYOUT_NO_LIMITS; flags outside the mask keep their values.
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
        // The parent is passed only so the root gets layout params; the false flag keeps the view
        // unattached because the fragment returns it.
        View inflate = getLayoutInflater().inflate(android.talk.ai.res.LayoutRes.layout_splash_privacy_dialog, viewGroup, false);
        // id is reassigned before each lookup, so the exception at the end names the first view
        // that is missing.
        int id = android.talk.ai.res.IdRes.btn_agree;
        AppCompatButton appCompatButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
        if (appCompatButton != null) {
            id = android.talk.ai.res.IdRes.btn_disagree;
            AppCompatButton btnDisagree = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
            if (btnDisagree != null) {
                id = android.talk.ai.res.IdRes.tv_privacy_policy_tips;
                AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                if (appCompatTextView != null) {
                    id = android.talk.ai.res.IdRes.tv_title;
                    AppCompatTextView tvTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                    if (tvTitle != null) {
                        id = android.talk.ai.res.IdRes.underline;
                        View underline = androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                        if (underline != null) {
                            // The layout's root must be a ConstraintLayout or this cast throws.
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            CommonDialogBinding binding = new CommonDialogBinding(constraintLayout, appCompatButton, btnDisagree, appCompatTextView, tvTitle, underline, 3);
                            ((AppCompatTextView) binding.linkText).setMovementMethod(LinkMovementMethod.getInstance());
                            ((AppCompatButton) binding.firstButton).setOnClickListener(new GuideClickListener(this, 0));
                            ((AppCompatButton) binding.secondButton).setOnClickListener(new GuideClickListener(this, 1));
                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                            return constraintLayout;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; for example, if tv_title is absent then id
        // still holds tv_title and the message gives that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
