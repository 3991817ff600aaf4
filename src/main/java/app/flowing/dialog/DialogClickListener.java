/*
 * Turns a click on a FlowingDialog view into a call on the FlowingDialogCallback of the activity
 * hosting that dialog. Action 0 calls onPrimaryAction and action 1 calls onSecondaryAction. The
 * activity is read from the dialog on each click rather than stored, so the listener always
 * reaches whichever activity hosts the dialog at that moment.
 */
package app.flowing.dialog;

import android.talk.ai.at.ui.dialog.FlowingDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Any action other than 0 or 1 falls to onDismiss. Every branch calls flowingDialog.dismiss()
 * after the callback, even when no callback is found.
 */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * Fixed in the constructor; onClick switches on it for every click, so one instance always
     * triggers the same callback.
     */
    public final int action;
    public final FlowingDialog dialog;

    /**
     * Only the dialog is kept. The host activity is looked up at click time through getActivity().
     */
    public DialogClickListener(FlowingDialog flowingDialog, int action) {
        this.action = action;
        this.dialog = flowingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FlowingDialog flowingDialog = this.dialog;
        // Example: a listener built with action 1, on a host that implements the callback, runs
        // onSecondaryAction and then the dismiss in that branch.
        switch (this.action) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowingDialog, "this$0");
                FragmentActivity activity = flowingDialog.getActivity();
                // The callback is skipped when getActivity() returns null or the activity does not
                // implement FlowingDialogCallback.
                FlowingDialogCallback callback = activity instanceof FlowingDialogCallback ? (FlowingDialogCallback) activity : null;
                if (callback != null) {
                    callback.onPrimaryAction();
                }
                // Dismiss comes after the callback, so the callback runs while the dialog is still
                // shown and attached to the activity.
                flowingDialog.dismiss();
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowingDialog, "this$0");
                FragmentActivity activity2 = flowingDialog.getActivity();
                FlowingDialogCallback callback2 = activity2 instanceof FlowingDialogCallback ? (FlowingDialogCallback) activity2 : null;
                if (callback2 != null) {
                    callback2.onSecondaryAction();
                }
                flowingDialog.dismiss();
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowingDialog, "this$0");
                FragmentActivity activity3 = flowingDialog.getActivity();
                FlowingDialogCallback callback3 = activity3 instanceof FlowingDialogCallback ? (FlowingDialogCallback) activity3 : null;
                if (callback3 != null) {
                    callback3.onDismiss();
                }
                flowingDialog.dismiss();
                break;
        }
    }
}
