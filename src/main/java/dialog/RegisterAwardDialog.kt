package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.talk.ai.R
import android.talk.ai.data.network.response.AiTalkUserSignUpGiftResponse
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** The sign-up gift a new user gets (its duration and unit); [onClose] runs when it closes. */
class RegisterAwardDialog(
    private val gift: AiTalkUserSignUpGiftResponse,
    private val onClose: () -> Unit
) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.register_award_title)
            .setMessage(getString(R.string.register_award_content, gift.duration, gift.unit))
            .setPositiveButton(R.string.register_award_ok, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClose()
    }

    fun showDialog(manager: FragmentManager, tag: String) {
        show(manager, tag)
    }
}
