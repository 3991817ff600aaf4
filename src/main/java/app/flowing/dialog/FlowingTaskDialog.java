/*
 * Dialog that shows the titles of a FlowingTaskInfo and offers three buttons, each leading to
 * another activity through TaskActionListener. show() puts the info into the fragment arguments,
 * and onCreateView reads it back. onCreateView then inflates the layout, checks that every
 * required view exists, and sizes the card to the screen width. It also wires the buttons and the
 * close icon. onResume turns off cancelling by back press and by outside touches, so neither of
 * these closes the dialog.
 */
package app.flowing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.talk.ai.res.ClickDispatcher;
import android.talk.ai.chat.IdResources;
import android.talk.ai.chat.LayoutResources;
import android.talk.ai.chat.StyleResources;
import android.talk.ai.at.ui.phrase.data.FlowingTaskInfo;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.text.FlowingViewHolder;

import java.io.Serializable;

public final class FlowingTaskDialog extends DialogFragment {
    public static final int DEFAULT_STATE = 0;

    /** Shows the dialog for [info], passed as the "AiScenesDialog_EXTRA" argument. */
    public static void show(FragmentManager fragmentManager, FlowingTaskInfo info) {
        FlowingTaskDialog dialog = new FlowingTaskDialog();
        Bundle bundle = new Bundle();
        // The key must match the one onCreateView reads. Arguments are kept when the fragment is
        // re-created, unlike a plain field.
        bundle.putSerializable("AiScenesDialog_EXTRA", info);
        dialog.setArguments(bundle);
        // Each call creates and adds a new instance under this tag. Nothing here checks whether
        // one is already showing.
        dialog.show(fragmentManager, "FlowingTaskDialog");
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        // Runs on every resume, so the no-cancel settings are applied again each time the dialog
        // comes back to the foreground.
        super.onResume();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment has no dialog; the setting is then skipped.
        if (dialog != null) {
            // With setCancelable(false), back press no longer closes the dialog.
            // setCanceledOnTouchOutside(false) below does the same for taps outside the window.
            dialog.setCancelable(false);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because DialogFragment applies it when it builds the
        // dialog, and that happens after onCreate.
        setStyle(STYLE_NORMAL, StyleResources.TaskFinishBottomDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Display defaultDisplay;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        WindowManager windowManager = null;
        // A missing Bundle, a missing key, or a value of another type all leave flowingTaskInfo
        // null.
        Bundle arguments = getArguments();
        Serializable serializable = arguments != null ? arguments.getSerializable("AiScenesDialog_EXTRA") : null;
        FlowingTaskInfo flowingTaskInfo = serializable instanceof FlowingTaskInfo ? (FlowingTaskInfo) serializable : null;
        // Inflated without a parent; the dialog window hosts the returned view.
        View rootView = inflater.inflate(LayoutResources.activity_main_for_flowing_task_dialog, (ViewGroup) null, false);
        // Required views are looked up one at a time in nested order. The first one found missing
        // ends in the matching throw at the bottom, whose message names its resource.
        View cardView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdResources.cardView);
        if (cardView != null) {
            // imageView and lav_scann are only checked for presence and are not used afterwards.
            if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdResources.imageView) != null) {
                View closeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdResources.ivClose);
                if (closeView != null) {
                    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdResources.lav_scann) != null) {
                        View actionLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdResources.scenesActionLayout);
                        if (actionLayoutView != null) {
                            // The binding over the action layout exposes menuMap, listener and
                            // callback, the three TextViews that receive click listeners below.
                            FlowingViewHolder lessonPhraseLayoutBinding = FlowingViewHolder.bindPhraseView(actionLayoutView);
                            View taskTitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdResources.taskTitle);
                            if (taskTitleView != null) {
                                View taskTitleTranslatedView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdResources.taskTitleTranslated);
                                if (taskTitleTranslatedView != null) {
                                    View titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdResources.title);
                                    if (titleView != null) {
                                        View otherTasksView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdResources.tvOtherTasksText);
                                        if (otherTasksView != null) {
                                            // The cast assumes the layout's top element is a
                                            // FrameLayout.
                                            FrameLayout root = (FrameLayout) rootView;
                                            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                                            // If the service is not a WindowManager, or there is
                                            // no default display, displayMetrics keeps its
                                            // defaults and widthPixels stays 0.
                                            Object systemService = requireContext().getSystemService(Context.WINDOW_SERVICE);
                                            if (systemService instanceof WindowManager) {
                                                windowManager = (WindowManager) systemService;
                                            }
                                            DisplayMetrics displayMetrics = new DisplayMetrics();
                                            if (windowManager != null && (defaultDisplay = windowManager.getDefaultDisplay()) != null) {
                                                defaultDisplay.getMetrics(displayMetrics);
                                            }
                                            int screenWidth = displayMetrics.widthPixels;
                                            // Card width is the screen width minus 40dp in pixels,
                                            // rounded by adding 0.5 before the int cast. Example:
                                            // 1080 px at density 2.75 gives 40 × 2.75 + 0.5 =
                                            // 110.5, truncated to 110, so the width is 970.
                                            layoutParams.width = screenWidth - ((int) (40.0f * requireContext().getResources().getDisplayMetrics().density + 0.5f));
                                            ((ImageView) closeView).setOnClickListener(new ClickDispatcher(this, 13));
                                            // When the info is null, the four texts keep their
                                            // layout values and none of the three buttons gets a
                                            // listener. The view is still returned.
                                            if (flowingTaskInfo != null) {
                                                ((TextView) titleView).setText(flowingTaskInfo.getTitle() == null ? "" : flowingTaskInfo.getTitle());
                                                ((TextView) taskTitleView).setText(flowingTaskInfo.getTasksTitle() == null ? "" : flowingTaskInfo.getTasksTitle());
                                                ((TextView) taskTitleTranslatedView).setText(flowingTaskInfo.getTasksTitleTranslated() == null ? "" : flowingTaskInfo.getTasksTitleTranslated());
                                                ((TextView) otherTasksView).setText(flowingTaskInfo.getOtherTasksTitle() != null ? flowingTaskInfo.getOtherTasksTitle() : "");
                                                // Scene type 1 hides the word button (menuMap) and
                                                // type 2 hides the phrase button (listener). Any
                                                // other type shows both.
                                                if (flowingTaskInfo.getScenesType() == 1) {
                                                    ((TextView) lessonPhraseLayoutBinding.menuMap).setVisibility(View.GONE);
                                                }
                                                // Each scene type is checked on its own. A hidden
                                                // button still gets a listener, but a GONE view
                                                // cannot be clicked.
                                                if (flowingTaskInfo.getScenesType() == 2) {
                                                    ((TextView) lessonPhraseLayoutBinding.listener).setVisibility(View.GONE);
                                                }
                                                ((TextView) lessonPhraseLayoutBinding.menuMap).setOnClickListener(new TaskActionListener(this, flowingTaskInfo, 0));
                                                ((TextView) lessonPhraseLayoutBinding.listener).setOnClickListener(new TaskActionListener(this, flowingTaskInfo, 1));
                                                ((TextView) lessonPhraseLayoutBinding.callback).setOnClickListener(new TaskActionListener(flowingTaskInfo, this));
                                            }
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                            // The view is returned only after every required view
                                            // was found.
                                            return root;
                                        }
                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.tvOtherTasksText)));
                                    }
                                    // Example: a layout missing both title and tvOtherTasksText
                                    // fails here on title, because title is looked up first.
                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.title)));
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.taskTitleTranslated)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.taskTitle)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.scenesActionLayout)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.lav_scann)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.ivClose)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.imageView)));
        }
        // cardView is looked up first, so a layout missing it fails here whatever else is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.cardView)));
    }
}
