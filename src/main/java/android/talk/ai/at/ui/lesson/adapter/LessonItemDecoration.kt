package android.talk.ai.at.ui.lesson.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing of the Lesson tab's two-column scene grid: a gap between the columns. */
class LessonItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val gap = (6 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position % 2 == 0) outRect.right = gap else outRect.left = gap
    }
}
