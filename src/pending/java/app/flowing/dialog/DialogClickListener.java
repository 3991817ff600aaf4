package app.flowing.dialog;

import android.talk.ai.at.ui.dialog.FlowingDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Any action other than 0 or 1 falls to onDismiss. Every branch calls flowingDialog.P(false,
 * false) after the callback, even when no callback is found.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final FlowingDialog dialog;

    public DialogClickListener(FlowingDialog flowingDialog, int action) {
        this.action = action;
        this.dialog = flowingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultIndex = FlowingDialog.DEFAULT_INDEX;
        FlowingDialog flowingDialog = this.dialog;
        switch (this.action) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowingDialog, "this$0");
                FragmentActivity activity = flowingDialog.e();
                // The callback is skipped when e() returns null or the activity does not implement
                // FlowingDialogCallback.
                FlowingDialogCallback callback = activity instanceof FlowingDialogCallback ? (FlowingDialogCallback) activity : null;
                if (callback != null) {
                    callback.onPrimaryAction();
                }
                flowingDialog.P(false, false);
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowingDialog, "this$0");
                FragmentActivity activity2 = flowingDialog.e();
                FlowingDialogCallback callback2 = activity2 instanceof FlowingDialogCallback ? (FlowingDialogCallback) activity2 : null;
                if (callback2 != null) {
                    callback2.onSecondaryAction();
                }
                flowingDialog.P(false, false);
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowingDialog, "this$0");
                FragmentActivity activity3 = flowingDialog.e();
                FlowingDialogCallback callback3 = activity3 instanceof FlowingDialogCallback ? (FlowingDialogCallback) activity3 : null;
                if (callback3 != null) {
                    callback3.onDismiss();
                }
                flowingDialog.P(false, false);
                break;
        }
    }
}
