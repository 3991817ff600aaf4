/*
 * Shows one level string, taken in this order of preference: the "levelText" argument, then the
 * app-wide guide score level from AiTalkAppInfo, then the chat_response_level_0 string. showDialog
 * only stores the argument; the fallbacks are resolved each time onCreateView builds the view.
 * onCreateView also hooks the close icon, blocks closing by outside touches, and stretches the
 * window to match its parent on both axes.
 */
package app.flowing.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.talk.ai.res.ClickDispatcher;
import android.talk.ai.chat.IdResources;
import android.talk.ai.chat.LayoutResources;
import android.talk.ai.chat.StringResources;
import android.talk.ai.chat.StyleResources;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Full-screen dialog showing a level text. Its layout must contain ivClose, levelText and tv_top,
 * or onCreateView throws. The chat screen calls it LevelDialogs.
 */
public final class LevelDialogFragment extends DialogFragment {
    public static final int DEFAULT_STATE = 0;

    /** The activity under the dialog; closing the dialog ends the speaking test (ClickDispatcher 12). */
    public interface OnLevelListener {
        void exitGuides();
    }

    /** Shows the level [levelText]; an empty text falls back as onCreateView describes. */
    public static void showDialog(FragmentManager fragmentManager, String levelText) {
        LevelDialogFragment dialog = new LevelDialogFragment();
        Bundle bundle = new Bundle();
        // The text is stored as given, including null or empty.
        bundle.putString("levelText", levelText);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "LevelDialog");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so that DialogFragment applies this style when it creates the dialog
        // afterwards.
        setStyle(STYLE_NORMAL, StyleResources.FullscreenDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(LayoutResources.activity_main_for_flowing_task_grade_level_dialog, (ViewGroup) null, false);
        // missingId is reassigned before each lookup, so the single throw at the end names the
        // first view that is absent.
        int missingId = IdResources.ivClose;
        View closeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
        if (closeView != null) {
            missingId = IdResources.levelText;
            // The cast assumes levelText is a TextView.
            TextView levelTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
            if (levelTextView != null) {
                missingId = IdResources.tv_top;
                if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId) != null) {
                    // The cast assumes the layout's root is a RelativeLayout.
                    RelativeLayout root = (RelativeLayout) rootView;
                    Bundle bundle = getArguments();
                    // Bundle.getString returns the default for a missing or null value, so a null
                    // levelText becomes the chat_response_level_0 string before the emptiness
                    // check. Only a null Bundle or an empty string reaches the fallback chain
                    // below.
                    String string = bundle != null ? bundle.getString("levelText", getString(StringResources.chat_response_level_0)) : null;
                    // Example: showDialog(fm, "") lands here. A non-empty guide score level is
                    // shown if there is one; otherwise the chat_response_level_0 string is shown.
                    if (TextUtils.isEmpty(string)) {
                        AiTalkAppInfo aiTalkAppInfo = AiTalkAppInfo.INSTANCE;
                        String aITalkUserGuideScoreLevel = aiTalkAppInfo.getAITalkUserGuideScoreLevel();
                        if (!TextUtils.isEmpty(aITalkUserGuideScoreLevel)) {
                            string = aITalkUserGuideScoreLevel;
                        } else {
                            string = getString(StringResources.chat_response_level_0);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.chat_response_level_0)");
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.checkNotNull(string);
                    }
                    levelTextView.setText(string);
                    ((ImageView) closeView).setOnClickListener(new ClickDispatcher(this, 12));
                    // Only outside touches are blocked. Nothing here calls setCancelable(false),
                    // unlike FlowingTaskDialog, so back press can still cancel this dialog.
                    Dialog dialog = getDialog();
                    if (dialog != null) {
                        dialog.setCanceledOnTouchOutside(false);
                    }
                    // DialogFragment builds the dialog before onCreateView, so getDialog()
                    // normally returns it here and the window size can be set.
                    Dialog dialog2 = getDialog();
                    if (dialog2 != null) {
                        Window window = dialog2.getWindow();
                        if (window != null) {
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                    }
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return root;
                }
            }
        }
        // Reached by any failed lookup; getResourceName turns missingId into the resource name
        // used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
