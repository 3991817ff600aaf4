package android.talk.ai.base.utils

import android.app.Activity

/** The app's open activities, registered on create and removed on destroy. */
object ActivityRegistry {
    @JvmStatic
    val activities = ArrayList<Activity>()

    @JvmStatic
    fun register(activity: Activity) {
        activities.add(activity)
    }

    @JvmStatic
    fun unregister(activity: Activity) {
        activities.remove(activity)
    }
}
