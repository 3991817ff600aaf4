/*
 * Actions the host activity of a FlowingDialog receives from DialogClickListener.
 */
package app.flowing.dialog;

public interface FlowingDialogCallback {
    void onDismiss();

    void onPrimaryAction();

    void onSecondaryAction();
}
