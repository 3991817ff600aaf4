package android.talk.ai.at.ui.takers

import android.content.Context
import android.talk.ai.res.R
import android.talk.ai.data.network.response.AiClassify
import android.talk.ai.data.network.response.AiTalkers
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.viewbinding.ViewBindings

/**
 * Content of the Talkers tab's classify popup (fragment_home_view_choose_talker_pop): one row
 * (fragment_home_view_choose_pop_item) per talker group. A row click dismisses mPopWindow and hands
 * the group's AiClassify (its position in the list and its name, the same entries as
 * TalkersViewModel.classifyList) to the function set with setOnClickListener.
 */
class TalkersDialogHolder(context: Context?) : FrameLayout(context!!) {

    /** The popup showing this view; set by the caller before it is shown. */
    var mPopWindow: PopupWindow? = null

    private var onClassifyClick: ((Any) -> Unit)? = null

    private val popLayoutContainer: LinearLayout

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_home_view_choose_talker_pop, this, true)
        popLayoutContainer = ViewBindings.findChildViewById<LinearLayout>(root, R.id.popLayoutContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.popLayoutContainer)
            )
    }

    /** The function receives the clicked row's AiClassify. */
    fun setOnClickListener(listener: (Any) -> Unit) {
        onClassifyClick = listener
    }

    /**
     * Replaces the rows with one per entry of items; an entry without a classify name shows an
     * empty row. An empty list leaves the popup without rows.
     */
    fun updateItems(items: ArrayList<AiTalkers>) {
        popLayoutContainer.removeAllViews()
        items.forEachIndexed { index, talkers ->
            val classify = AiClassify(index, talkers.classify ?: "")
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.fragment_home_view_choose_pop_item, popLayoutContainer, false) as TextView
            itemView.text = classify.classify
            itemView.setOnClickListener {
                mPopWindow?.dismiss()
                onClassifyClick?.invoke(classify)
            }
            popLayoutContainer.addView(itemView)
        }
    }
}
