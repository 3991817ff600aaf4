package android.talk.ai.widget.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import java.io.Serializable
import widget.R
import widget.databinding.WidgetCommonDialogBinding

class CommonDialog : DialogFragment() {

    var callback: DialogCallback? = null

    /**
     * Each field is a string resource id. The class is Serializable so it can be read back with
     * getSerializable under "extra_info".
     */
    data class CommonDialogInfo(
        val titleRid: Int,
        val subTitleRid: Int,
        val yesBtnRid: Int,
        val noBtnRId: Int
    ) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CommonDialogStyle)
    }

    companion object {
        const val defaultFlag = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            WidgetCommonDialogBinding.inflate(inflater)

        // The safe cast gives null for a missing or differently typed value. Each text then falls
        // back to widget_common_dialog_text.
        val userInfo =
            arguments?.getSerializable("extra_info") as? CommonDialogInfo

        with(binding) {
            tvTitle.setText(getString(userInfo?.titleRid ?: R.string.widget_common_dialog_text))
            tvSubtitle.setText(getString(userInfo?.subTitleRid ?: R.string.widget_common_dialog_text))
            tvYes.setText(getString(userInfo?.yesBtnRid ?: R.string.widget_common_dialog_text))
            tvNo.setText(getString(userInfo?.noBtnRId ?: R.string.widget_common_dialog_text))

            // Yes passes 0 and No passes 1, which is how CommonDialogClickListener tells the
            // buttons apart.
            tvYes.setOnClickListener(DialogConfirmClickListener(this@CommonDialog, 0))
            tvNo.setOnClickListener(DialogConfirmClickListener(this@CommonDialog, 1))
        }
        // Size the dialog window from the display width, full height
        dialog?.let {
            val displayMetrics = DisplayMetrics()
            val height = LinearLayout.LayoutParams.MATCH_PARENT
            val width = it.window!!.windowManager.defaultDisplay.width * 90
            dialog?.window?.setLayout(width, height)
        }

        return binding.root
    }
}
