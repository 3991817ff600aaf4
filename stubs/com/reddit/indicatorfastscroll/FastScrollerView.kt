package com.reddit.indicatorfastscroll

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in for reddit's indicator-fast-scroll library (not on Maven Central): a column with one
 * indicator per row the provider names (in row order, repeats dropped); tapping one scrolls the
 * list to that row. The column follows the list's rows as they change.
 */
class FastScrollerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var recyclerView: RecyclerView? = null
    private var provider: ((Int) -> FastScrollItemIndicator?)? = null
    private var shownCount = -1

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setupWithRecyclerView(
        recyclerView: RecyclerView,
        getItemIndicator: (Int) -> FastScrollItemIndicator?,
        showIndicator: ((FastScrollItemIndicator, Int, Int) -> Boolean)? = null,
        useDefaultScroller: Boolean = true
    ) {
        this.recyclerView = recyclerView
        this.provider = getItemIndicator
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener {
            val count = recyclerView.adapter?.itemCount ?: 0
            if (count != shownCount) rebuild(count)
        }
    }

    private fun rebuild(count: Int) {
        shownCount = count
        removeAllViews()
        val seen = HashSet<FastScrollItemIndicator>()
        for (position in 0 until count) {
            val indicator = provider?.invoke(position) ?: continue
            if (!seen.add(indicator)) continue
            val view = when (indicator) {
                is FastScrollItemIndicator.Text -> TextView(context).apply {
                    text = indicator.text
                    gravity = Gravity.CENTER
                }
                is FastScrollItemIndicator.Icon -> ImageView(context).apply { setImageResource(indicator.iconRes) }
            }
            view.setOnClickListener { scrollTo(position) }
            addView(view)
        }
    }

    private fun scrollTo(position: Int) {
        val manager = recyclerView?.layoutManager
        if (manager is LinearLayoutManager) {
            manager.scrollToPositionWithOffset(position, 0)
        } else {
            recyclerView?.scrollToPosition(position)
        }
    }
}
