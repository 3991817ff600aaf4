package android.talk.ai.widget.dialog

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.io.Serializable
import widget.R
import widget.databinding.WidgetCommonDialogBinding

class CommonDialog : DialogFragment() {

    /**
     * Either a [CommonDialog.DialogCallback] (the callers of [show]) or a SceneInfoProvider (the
     * callers of CommonDialogLauncher, handled by DialogConfirmClickListener). A field so the Java
     * classes can read and set it. It is not saved, so a dialog restored by the system has none.
     */
    @JvmField
    var callback: android.talk.ai.widget.dialog.DialogCallback? = null

    /**
     * The texts are given either as strings (title, content, leftBtn, rightBtn) or, through the
     * second constructor, as string resource ids; a text given neither way shows
     * widget_common_dialog_text. leftBtn is the Yes (confirm) button, rightBtn the No button.
     * rightColor, confirmColor and accentColor are the same setting under the names the callers
     * use: the colour of the confirm button (the first one given wins).
     * The class is Serializable so it can be read back with getSerializable under "extra_info".
     */
    data class CommonDialogInfo(
        val title: String? = null,
        val content: String? = null,
        val leftBtn: String? = null,
        val rightBtn: String? = null,
        val rightColor: Int? = null,
        val confirmColor: Int? = null,
        val accentColor: Int? = null,
        val titleRid: Int = 0,
        val subTitleRid: Int = 0,
        val yesBtnRid: Int = 0,
        val noBtnRId: Int = 0
    ) : Serializable {
        /** Each argument is a string resource id. */
        constructor(titleRid: Int, subTitleRid: Int, yesBtnRid: Int, noBtnRId: Int) : this(
            title = null,
            titleRid = titleRid,
            subTitleRid = subTitleRid,
            yesBtnRid = yesBtnRid,
            noBtnRId = noBtnRId
        )
    }

    /**
     * Callback of [show]. Yes (left) calls onDialogLeft and onConfirm; No (right) calls
     * onDialogRight, onDialogCancel and onCancel; back or a touch outside calls onDialogCancel
     * and onCancel. Every method does nothing unless overridden.
     */
    interface DialogCallback : android.talk.ai.widget.dialog.DialogCallback {
        fun onConfirm() {}
        fun onCancel() {}
        fun onDialogLeft() {}
        fun onDialogRight() {}
        fun onDialogCancel() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CommonDialogStyle)
    }

    companion object {
        const val defaultFlag = 0

        /**
         * The info is put into the arguments under "extra_info"; the callback is set only as a
         * field.
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            info: CommonDialogInfo,
            callback: android.talk.ai.widget.dialog.DialogCallback?
        ) {
            val dialog = CommonDialog()
            val bundle = Bundle()
            bundle.putSerializable("extra_info", info)
            dialog.arguments = bundle
            dialog.callback = callback
            dialog.show(fragmentManager, "CommonDialog")
        }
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
            tvTitle.setText(userInfo?.title ?: textOf(userInfo?.titleRid))
            tvSubtitle.setText(userInfo?.content ?: textOf(userInfo?.subTitleRid))
            tvYes.setText(userInfo?.leftBtn ?: textOf(userInfo?.yesBtnRid))
            tvNo.setText(userInfo?.rightBtn ?: textOf(userInfo?.noBtnRId))
            val color = userInfo?.rightColor ?: userInfo?.confirmColor ?: userInfo?.accentColor
            if (color != null) {
                tvYes.backgroundTintList = ColorStateList.valueOf(color)
            }

            val dialogCallback = callback
            if (dialogCallback is DialogCallback) {
                tvYes.setOnClickListener {
                    dialogCallback.onDialogLeft()
                    dialogCallback.onConfirm()
                    dismiss()
                }
                tvNo.setOnClickListener {
                    dialogCallback.onDialogRight()
                    dialogCallback.onDialogCancel()
                    dialogCallback.onCancel()
                    dismiss()
                }
            } else {
                // Yes passes 0 and No passes 1, which is how CommonDialogClickListener tells the
                // buttons apart.
                tvYes.setOnClickListener(DialogConfirmClickListener(this@CommonDialog, 0))
                tvNo.setOnClickListener(DialogConfirmClickListener(this@CommonDialog, 1))
            }
        }
        // Size the dialog window to 90% of the display width, full height
        dialog?.let {
            val displayMetrics = DisplayMetrics()
            val height = LinearLayout.LayoutParams.MATCH_PARENT
            val width = it.window!!.windowManager.defaultDisplay.width * 9 / 10
            dialog?.window?.setLayout(width, height)
        }

        return binding.root
    }

    /** Back or a touch outside: only the callers of [show] hear of it. */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (callback as? DialogCallback)?.let {
            it.onDialogCancel()
            it.onCancel()
        }
    }

    private fun textOf(rid: Int?): String =
        getString(rid?.takeIf { it != 0 } ?: R.string.widget_common_dialog_text)
}
