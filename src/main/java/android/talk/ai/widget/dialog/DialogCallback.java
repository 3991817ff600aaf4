/*
 * Declares no methods; DialogConfirmClickListener casts values of this type to SceneInfoProvider.
 */
package android.talk.ai.widget.dialog;

public interface DialogCallback {
}
