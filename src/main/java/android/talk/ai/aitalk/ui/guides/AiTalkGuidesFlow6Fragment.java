/*
 * Shows an animated guide message. onCreateView binds the image, the content text and its
 * background frame into a FlowingViewHolder, throwing a NullPointerException that names the first
 * view not found. onViewCreated schedules two GuideAnimationRunnable tasks, tagged 0 and 1, on the
 * main thread, each 300 ms after the call. createSizedText wraps a whole string in a text-size
 * span taken from a dimension resource.
 */
package android.talk.ai.aitalk.ui.guides;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.talk.ai.base.utils.AppContextUtils;
import android.talk.ai.base.utils.AppUtils;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.LayoutRes;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.text.FlowingViewHolder;


public final class AiTalkGuidesFlow6Fragment extends Fragment {

    public static final int initialStep = 0;
    public FlowingViewHolder binding;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppUtils.setTransparentStatusBar(requireActivity(), false);
        AppContextUtils.postToMainDelayed(new GuideAnimationRunnable(this, 0), 300L);
        AppContextUtils.postToMainDelayed(new GuideAnimationRunnable(this, 1), 300L);
    }
    public final SpannableString createSizedText(int dimenResId, String text) {
        SpannableString spanString = new SpannableString(text);
        // getDimensionPixelSize turns the dimension into whole pixels, and AbsoluteSizeSpan built
        // with a single argument reads that number as pixels, not dips.
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(dimenResId));
        // The span covers the whole string. Flag 33 is SPAN_EXCLUSIVE_INCLUSIVE, so text inserted
        // at the end takes on the size but text inserted at the start does not. An empty string
        // gets a zero-length span.
        spanString.setSpan(textSizeSpan, 0, text.length(), 33);
        return spanString;
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(LayoutRes.fragment_ai_talk_guides_flow_6, container, false);
        int idMsgImage = IdRes.iv_women;
        ImageView msgImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, idMsgImage);
        if (msgImage != null) {
            int idMsgContent = IdRes.tv_content;
            TextView msgContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, idMsgContent);
            if (msgContent != null) {
                int idMsgBg = IdRes.tv_content_bg;
                FrameLayout msgBg = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, idMsgBg);
                if (msgBg != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) viewRoot;
                    binding = new FlowingViewHolder(constraintLayout, msgImage, msgContent, msgBg, 1);
                    return constraintLayout;
                } else {
                    // idMsgImage is reused to hold the ID of the first view not found, so the
                    // exception message names that view.
                    idMsgImage = idMsgBg;
                }
            } else {
                idMsgImage = idMsgContent;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewRoot.getResources().getResourceName(idMsgImage)));
    }
}
