/*
 * Shows a dialog whose title, subtitle and yes/no labels come from an optional FlowingDialogInfo
 * stored under "extra_info", or from default strings when none is stored. The u override passes
 * FullscreenDialogStyle to T. onCreateView then inflates the layout, requires six views and fills
 * the texts. It gives the yes, no and close views each a DialogClickListener with its own index
 * and, when q0 is non-null, sets its window to 90% of the display width.
 */
package android.talk.ai.chat.flowing.dialog

import android.os.Bundle
import android.talk.ai.chat.IdResources
import android.talk.ai.chat.LayoutResources
import android.talk.ai.chat.StringResources
import android.talk.ai.chat.StyleResources
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.flowing.dialog.DialogClickListener
import java.io.Serializable

/**
 * Creating an ExitTaskDialog
 */
class FlowingDialog : DialogFragment() {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun u(savedInstanceState: Bundle?) {
        super.u(savedInstanceState)
        T(StyleResources.FullscreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutResources.activity_main_for_flowing_task_exit_dialog, null, false)
        val llContent: LinearLayout
        val tvClose: ImageView
        val tvTitle: TextView
        val tvYes: TextView
        val tvNo: TextView
        val tvSubtitle: TextView

        // Reports the first required view that the inflated layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws a NullPointerException naming the resource, so a layout lacking any
        // of these views fails here instead of later.
        tvClose = view.findViewById<ImageView>(IdResources.ivClose) ?: throw missingView(IdResources.ivClose)
        llContent = view.findViewById<LinearLayout>(IdResources.ll_content) ?: throw missingView(IdResources.ll_content)
        tvNo = view.findViewById<TextView>(IdResources.tvNo) ?: throw missingView(IdResources.tvNo)
        tvSubtitle = view.findViewById<TextView>(IdResources.tvSubtitle) ?: throw missingView(IdResources.tvSubtitle)
        tvTitle = view.findViewById<TextView>(IdResources.tvTitle) ?: throw missingView(IdResources.tvTitle)
        tvYes = view.findViewById<TextView>(IdResources.tvYes) ?: throw missingView(IdResources.tvYes)
        // The cast throws ClassCastException unless the layout root is a FrameLayout.
        view as FrameLayout

        val serializable = this.o?.getSerializable("extra_info")
        // Any other stored value, including null, is treated as no info.
        val info = if (serializable is FlowingDialogInfo) serializable else null

        // The FlowingDialogInfo fields are non-null Ints, so the defaults apply together when info
        // is null and never one by one.
        tvTitle.text = l(info?.titleRid ?: StringResources.flowing_exit_dialog_title)
        tvSubtitle.text = l(info?.subTitleRid ?: StringResources.flowing_exit_dialog_sub_title)
        tvYes.text = l(info?.yesBtnRid ?: StringResources.flowing_exit_dialog_button_yes)
        tvNo.text = l(info?.noBtnRId ?: StringResources.flowing_exit_dialog_button_no)

        // The indices are 0 for yes, 1 for no and 2 for close.
        tvYes.setOnClickListener(DialogClickListener(this, DEFAULT_INDEX))
        tvNo.setOnClickListener(DialogClickListener(this, DEFAULT_INDEX + 1))
        tvClose.setOnClickListener(DialogClickListener(this, DEFAULT_INDEX + 2))


        if (q0 != null) {
            val displayMetrics = DisplayMetrics()
            // Integer math multiplies before dividing, so a 1080-pixel width gives 1080 * 90 / 100
            // = 972.
            val width = q0!!.window!!.windowManager
                .defaultDisplay.width * 90 / 100
            q0?.window?.setLayout(
                width,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return view
    }

    /**
     * Implements Serializable so it can be stored in a Bundle, the form read back at the
     * extra_info lookup.
     */
    data class FlowingDialogInfo(
        val titleRid: Int,
        val subTitleRid: Int,
        val yesBtnRid: Int,
        val noBtnRId: Int,
    ): Serializable
}
