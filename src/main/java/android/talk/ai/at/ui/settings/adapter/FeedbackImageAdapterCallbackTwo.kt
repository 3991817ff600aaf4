/*
 * Singleton (Int) -> Unit callback whose invoke ignores its argument and does nothing.
 */
package android.talk.ai.at.ui.settings.adapter

object FeedbackImageAdapterCallbackTwo : ((Int) -> Unit) {
    override fun invoke(p1: Int) {

    }
}
