package subscription

import android.app.Activity
import android.talk.ai.base.service.SubFrom

/**
 * Opens the screens that data-layer code can't reach itself: login, home, a restart and the
 * subscription page.
 */
interface SubRouter {
    fun openLogin(activity: Activity)

    fun goHome(activity: Activity)

    fun restart(activity: Activity)

    /**
     * Opens the subscription page (the pay screens, AiTalkSubNewFragment / AiTalkPaymentFragment)
     * with from.name as its "from" argument.
     */
    fun openSubPage(activity: Activity, from: SubFrom)
}
