package subscription

import android.app.Activity
import android.content.Intent
import android.talk.ai.aitalk.ui.guides.AiTalkSplashActivityAiTalk
import android.talk.ai.at.ui.login.AiTalkLoginActivity
import android.talk.ai.at.ui.pay.AiTalkSubActivity
import android.talk.ai.base.service.SubFrom
import android.talk.ai.res.AiTalkMainActivityAiTalk

/** The app's SubRouter, registered at start: each call starts its screen from [activity]. */
class SubRouterImpl : SubRouter {
    override fun openLogin(activity: Activity) {
        activity.startActivity(Intent(activity, AiTalkLoginActivity::class.java))
    }

    /** Back to the main screen, closing what was opened on top of it. */
    override fun goHome(activity: Activity) {
        activity.startActivity(
            Intent(activity, AiTalkMainActivityAiTalk::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        )
    }

    /** The app from its start (the splash) in a new task, the old screens closed. */
    override fun restart(activity: Activity) {
        activity.startActivity(
            Intent(activity, AiTalkSplashActivityAiTalk::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finishAffinity()
    }

    override fun openSubPage(activity: Activity, from: SubFrom) {
        AiTalkSubActivity.start(activity, from)
    }
}
