/*
 * Keeps the latest window insets and, before each measure, dispatches that same object to every
 * child that is not GONE, so each child sees the full insets instead of only the first one to
 * consume them. New insets are stored and trigger a relayout only when they differ from the last.
 */
package android.talk.ai.widget.layout

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.util.ObjectsCompat

class WindowInsetsFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    // Last received insets, re-dispatched to every visible child on measure
    private var lastInsets: WindowInsets? = null
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val insets = lastInsets
        if (insets != null) {
            repeat(childCount) { i ->
                val child: View = getChildAt(i)
                if (child.visibility != View.GONE) {
                    child.dispatchApplyWindowInsets(insets)
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        if (!ObjectsCompat.equals(lastInsets, insets)) {
            lastInsets = insets
            requestLayout()
        }
        // Consumed on every version, so they are not passed on to later siblings.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) WindowInsets.CONSUMED else insets.consumeSystemWindowInsets()
    }
}
