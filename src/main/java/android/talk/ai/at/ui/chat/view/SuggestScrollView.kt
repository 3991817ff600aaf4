package android.talk.ai.at.ui.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

/**
 * The scrolling text area of the suggestion panel (TalkSuggestBinding.scrollView); it follows the
 * streamed text down.
 */
class SuggestScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    /** Scrolls to the bottom after [delayMs], once the new text has been laid out. */
    fun scrollToEnd(delayMs: Int) {
        postDelayed({ fullScroll(View.FOCUS_DOWN) }, delayMs.toLong())
    }
}
