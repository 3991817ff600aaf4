package android.talk.ai.widget.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

/** Explains why a denied permission is needed; the answer says whether to open the app's settings. */
object PermissionDialog2 {
    @JvmStatic
    fun showPermissionDialog(activity: Activity, fragmentManager: FragmentManager, manifest: String, message: String, result: (Boolean) -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> result(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> result(false) }
            .show()
    }
}
