/*
 * Shows a centered confirm/cancel dialog whose four texts come from a FlowingDialogInfo stored in
 * the arguments under "extra_info". When that argument is absent, it falls back to the exit-dialog
 * strings. onCreate sets the style, onCreateView fills in and wires the views, and onViewCreated
 * sizes the window once it exists. Each button reports first to the host activity, if that
 * activity implements FlowingDialogListener, then to the listener property, and then closes the
 * dialog.
 */
package android.talk.ai.at.ui.dialog

import android.os.Bundle
import android.talk.ai.at.StringRes
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.io.Serializable
import android.talk.ai.at.DrawableIds as DrawableRes
import android.talk.ai.at.R.style as StyleRes
import android.talk.ai.base.utils.AppUtils
import databinding.FlowingDialogBinding

class FlowingDialog : DialogFragment() {
    interface FlowingDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Holds string resource ids; because it is Serializable, it can travel in the argument Bundle
     * that onCreateView reads.
     */
    data class FlowingDialogInfo(
        val titleRid: Int,
        val subTitleRid: Int,
        val yesBtnRid: Int,
        val noBtnRId: Int,
    ) : Serializable

    /**
     * This is a plain property, so it is lost when the fragment is recreated from saved state; the
     * host-activity path does not depend on it.
     */
    var listener: FlowingDialogListener? = null

    private fun onYesClicked(view: View) {
        (activity as? FlowingDialogListener)?.onConfirm()
        listener?.onConfirm()
        dismiss()
    }

    private fun onNoClicked(view: View) {
        (activity as? FlowingDialogListener)?.onCancel()
        listener?.onCancel()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is stretched to the full screen width and centered, but only when the
        // fragment is shown as a dialog.
        if (dialog != null) {
            val width = AppUtils.getScreenWidth(requireContext())
            dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog?.window?.setGravity(Gravity.CENTER)
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so it belongs here and not in a view
        // callback.
        setStyle(STYLE_NORMAL, StyleRes.CommonDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FlowingDialogBinding.inflate(inflater)
        // A missing argument, or one of another type, gives null here, so each text below uses its
        // default string.
        val info = arguments?.getSerializable("extra_info") as? FlowingDialogInfo
        binding.title.text = getString(info?.titleRid ?: StringRes.flowing_exit_dialog_title)
        binding.subTitle.text = getString(info?.subTitleRid ?: StringRes.flowing_exit_dialog_sub_title)
        binding.yesButton.text = getString(info?.yesBtnRid ?: StringRes.flowing_exit_dialog_button_yes)
        binding.noButton.text = getString(info?.noBtnRId ?: StringRes.flowing_exit_dialog_button_no)
        binding.noButton.setBackgroundResource(DrawableRes.dialog_common_btn_left)
        binding.yesButton.setBackgroundResource(DrawableRes.dialog_common_btn_right)
        binding.yesButton.setOnClickListener(::onYesClicked)
        binding.noButton.setOnClickListener(::onNoClicked)
        return binding.root
    }

    companion object {
        fun show(supportFragmentManager: FragmentManager) {
            // No arguments are passed here, so this path always shows the default exit texts.
            FlowingDialog().show(supportFragmentManager, "FlowingExitDialog")
        }
    }

}
