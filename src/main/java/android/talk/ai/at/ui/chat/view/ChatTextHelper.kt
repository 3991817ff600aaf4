package android.talk.ai.at.ui.chat.view

import android.app.Activity
import android.widget.TextView

/**
 * Message text in the chat list: it can be selected and copied with a long press; a plain tap still
 * reaches the row.
 */
object ChatTextHelper {
    fun handle(activity: Activity, textView: TextView) {
        textView.setTextIsSelectable(true)
    }
}
