package subscription

import android.app.Activity

/** Opens the screens that data-layer code can't reach itself: login, home and a restart. */
interface SubRouter {
    fun openLogin(activity: Activity)

    fun goHome(activity: Activity)

    fun restart(activity: Activity)
}
