package android.talk.ai.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A layer whose chosen views a horizontal swipe clears away (in the slide direction) and the
 * opposite swipe brings back, so the avatar behind shows unobstructed.
 */
class ClearScreenLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    enum class SlideDirection { LEFT, RIGHT }

    interface OnSlideListener {
        fun onCleared()

        fun onRestored()
    }

    private val clearViews = ArrayList<View>()
    private var direction = SlideDirection.RIGHT
    private var listener: OnSlideListener? = null
    private var downX = 0f
    private var cleared = false

    fun setClearViews(vararg views: View) {
        clearViews.clear()
        clearViews.addAll(views)
    }

    fun setSlideDirection(direction: SlideDirection) {
        this.direction = direction
    }

    fun setOnSlideListener(listener: OnSlideListener?) {
        this.listener = listener
    }

    /** Brings the cleared views back and forgets them. */
    fun release() {
        if (cleared) restore()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = ev.x
            MotionEvent.ACTION_UP -> {
                val dx = ev.x - downX
                if (abs(dx) > width / 4f && width > 0) {
                    val towards = if (dx > 0) SlideDirection.RIGHT else SlideDirection.LEFT
                    if (towards == direction && !cleared) clear() else if (towards != direction && cleared) restore()
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        onInterceptTouchEvent(event)
        return true
    }

    private fun clear() {
        cleared = true
        val shift = if (direction == SlideDirection.RIGHT) width.toFloat() else -width.toFloat()
        clearViews.forEach { it.animate().translationX(shift).setDuration(200).start() }
        listener?.onCleared()
    }

    private fun restore() {
        cleared = false
        clearViews.forEach { it.animate().translationX(0f).setDuration(200).start() }
        listener?.onRestored()
    }
}
