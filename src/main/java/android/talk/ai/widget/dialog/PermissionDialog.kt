package android.talk.ai.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.talk.ai.R
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Explains why the microphone is needed before the system permission request; [result] gets true
 * when the user goes on to the request, false when declined. Shown with show(fm, tag).
 */
class PermissionDialog(private val result: ((Boolean) -> Unit)? = null) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        // Recreated by the system (no-arg constructor): the callback is gone, so nobody would hear the answer.
        if (result == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = getString(R.string.permission_record_audio_msg, getString(R.string.app_name))
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> result?.invoke(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> result?.invoke(false) }
            .create()
    }
}
