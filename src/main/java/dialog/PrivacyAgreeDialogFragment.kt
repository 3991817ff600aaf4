package dialog

import android.os.Bundle
import android.talk.ai.at.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Asks once more for the privacy terms after the user declined them on the banner guides:
 * [onResult] gets true for agree, false for refuse.
 */
class PrivacyAgreeDialogFragment(private val onResult: (Boolean) -> Unit) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val view = inflater.inflate(R.layout.dialog_privacy_agree, container, false)
        view.findViewById<View>(R.id.btnAgree).setOnClickListener {
            dismiss()
            onResult(true)
        }
        view.findViewById<View>(R.id.btnRefuse).setOnClickListener {
            dismiss()
            onResult(false)
        }
        return view
    }
}
