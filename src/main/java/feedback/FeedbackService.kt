package feedback

import android.app.Activity
import android.talk.ai.at.ui.settings.FeedbackActivityAiTalk

/** Opens the feedback screen; the about screen finds it through ServiceLocator. */
interface FeedbackService {
    fun open(activity: Activity)
}

/** The app's feedback screen (FeedbackActivityAiTalk), registered at start. */
object FeedbackScreen : FeedbackService {
    override fun open(activity: Activity) = FeedbackActivityAiTalk.launch(activity)
}
