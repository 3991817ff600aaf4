/*
 * Supplies a 6 dp spacing converted to whole pixels, rounded half up, on each call.
 */
package android.talk.ai.at.ui.home.scenes.adapter

import android.content.Context

internal class HomeScenesItemDecorationSpace2(
    private val context: Context
) : () -> Int {

    override fun invoke(): Int {
        return (context.resources.displayMetrics.density * 6 + 0.5f).toInt()
    }
}
