package android.talk.ai.widget.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.r_2
import java.io.Serializable
import widget.R
import widget.databinding.WidgetCommonDialogBinding

class CommonDialog : r_2() {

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

    override fun u(savedInstanceState: Bundle?) {
        super.u(savedInstanceState)
        T(R.style.CommonDialogStyle)
    }

    companion object {
        const val defaultFlag = 0
    }

    override fun v(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            WidgetCommonDialogBinding.inflate(inflater)

        // The safe cast gives null for a missing or differently typed value. Each text then falls
        // back to widget_common_dialog_text.
        val userInfo =
            o?.getSerializable("extra_info") as? CommonDialogInfo

        with(binding) {
            tvTitle.setText(l(userInfo?.titleRid ?: R.string.widget_common_dialog_text))
            tvSubtitle.setText(l(userInfo?.subTitleRid ?: R.string.widget_common_dialog_text))
            tvYes.setText(l(userInfo?.yesBtnRid ?: R.string.widget_common_dialog_text))
            tvNo.setText(l(userInfo?.noBtnRId ?: R.string.widget_common_dialog_text))

            // Yes passes 0 and No passes 1, which is how CommonDialogClickListener tells the
            // buttons apart.
            tvYes.setOnClickListener(CommonDialogClickListener(this@CommonDialog, 0))
            tvNo.setOnClickListener(CommonDialogClickListener(this@CommonDialog, 1))
        }
        // Size the dialog window from the display width, full height
        q0?.let {
            val displayMetrics = DisplayMetrics()
            val height = LinearLayout.LayoutParams.MATCH_PARENT
            val width = it.window!!.windowManager.defaultDisplay.width * 90
            q0?.window?.setLayout(width, height)
        }

        return binding.root
    }
}
