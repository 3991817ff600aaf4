/*
 * Builds a bottom sheet from a BottomDialogInfo read from the arguments under
 * "free_count_dialog_info". The sheet shows a title, an avatar loaded with Glide, one row per item
 * with its count, and either the continue button or the subscriber button. All views are inflated
 * and wired in onCreateDialog, which also stores the binding. The close, continue and subscriber
 * buttons get FreeCountClickListener with codes 0, 1 and 2, and each item row gets
 * DelegatingClickListener with code 7 and its item.
 */
package android.talk.ai.widget.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.talk.ai.at.ui.home.DelegatingClickListener
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import java.io.Serializable
import java.util.ArrayList
import widget.R
import widget.databinding.WidgetBottomDialogLayoutBinding
import widget.databinding.WidgetBottomDialogLayoutItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bumptech.glide.Glide

class FreeCountBottomDialog : BottomSheetDialogFragment() {

    /**
     * Assigned only inside onCreateDialog, so reading it before that runs throws.
     */
    lateinit var binding: WidgetBottomDialogLayoutBinding

    /**
     * Serializable so it can be stored in the arguments bundle. showSubscriber picks which of the
     * two bottom buttons is visible, and avatar is passed to Glide as the image to load.
     */
    data class BottomDialogInfo(
        val showSubscriber: Boolean,
        val avatar: Int,
        val title: String,
        val items: ArrayList<BottomDialogItemInfo>
    ) : Serializable

    data class BottomDialogItemInfo(val title: String, val count: Int) : Serializable

    override fun getTheme() = R.style.BottomSheetDialogTheme
    // Typed Any: its class (chat.chatting.funcs.ChatFuncState) is not built, and the click
    // listener only checks it for null.
    @JvmField
    var chatFuncs: Any? = null

    companion object {
        const val defaultFlag = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val binding = WidgetBottomDialogLayoutBinding.inflate(layoutInflater)
        this.binding = binding

        val userInfo =
            arguments?.getSerializable("free_count_dialog_info") as? BottomDialogInfo

        // Without info the sheet is dismissed, but building continues and still returns a dialog
        // with an empty title and no rows.
        if (userInfo == null) {
            dismiss()
        }

        if (userInfo != null) {
            if (userInfo.showSubscriber) {
                binding.tvContinue.visibility = View.GONE
                binding.tvSubscriber.visibility = View.VISIBLE
            } else {
                binding.tvContinue.visibility = View.VISIBLE
                binding.tvSubscriber.visibility = View.GONE
            }
        }

        binding.ivClose.setOnClickListener(
            FreeCountClickListener(this, 0)
        )

        userInfo?.avatar?.let { avatarId ->
            Glide.with(this).load(avatarId).into(binding.ivAvatar)
        }

        binding.tvTitle.text = userInfo?.title ?: ""
        userInfo?.showSubscriber

        val items = userInfo?.items
        // Removes any children the layout itself puts in the container before the rows are added.
        binding.itemContainer.removeAllViews()
        items?.forEachIndexed { index, item ->
            WidgetBottomDialogLayoutItemBinding.inflate(layoutInflater)
                .apply {
                    title.text = item.title
                    // A count of 3 uses the count colour and formats "3" into
                    // widget_bottom_dialog_item_count. A count of 0 or less uses the zero colour
                    // and the zero string with a literal "0".
                    subTitle.setTextColor(if (item.count > 0) textColorCount else textColorZero)
                    subTitle.text = if (item.count <= 0) {
                        Html.fromHtml(resources.getString(R.string.widget_bottom_dialog_item_zero, "0"))
                    } else {
                        Html.fromHtml(resources.getString(R.string.widget_bottom_dialog_item_count, "${item.count}"))
                    }
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Giving every row the same weight shares the container's spare space
                        // evenly among them.
                        weight = 1f
                        // Only the inner items get horizontal spacing
                        if (index != 0 && index != items.lastIndex) {
                            // With three items only index 1 gets the 10dp side margins; with one
                            // or two items no row gets any.
                            setMargins(marginLeft, 0, marginLeft, 0)
                        }
                        root.setOnClickListener(
                            DelegatingClickListener(this@FreeCountBottomDialog, 7, item)
                        )
                        // These params are the ones passed to addView, so the weight and margins
                        // apply to this row.
                        binding.itemContainer.addView(root, this)
                    }
                }
        }

        binding.tvContinue.setOnClickListener(
            FreeCountClickListener(this, 1)
        )
        binding.tvSubscriber.setOnClickListener(
            FreeCountClickListener(this, 2)
        )
        dialog.setContentView(binding.root)
        // Let the layout's own background show instead of the bottom sheet's
        dialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let {
                it.setBackgroundColor(Color.TRANSPARENT)
            }
        return dialog
    }

    // 10dp in pixels
    private val marginLeft by lazy {
        (10.0f * requireActivity().resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Resolved lazily on first use, which happens inside onCreateDialog while the fragment is
     * attached.
     */
    private val textColorCount by lazy {
        resources.getColor(R.color.free_count_count_text_color)
    }

    private val textColorZero by lazy {
        resources.getColor(R.color.free_count_zero_text_color)
    }
}
