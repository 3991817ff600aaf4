package android.talk.ai.data.model

import android.talk.ai.base.utils.ActivityRegistry
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo

/** The app version the main screen was last entered with, and leaving the app from the main screen. */
object VersionHelp {
    fun enterHome() {
        AiTalkRepository.useSharePrefs().putString("SP_KEY_HOME_VERSION", AiTalkAppInfo.appVersion)
    }

    /** Closes every open screen of the app. */
    fun exitApp() {
        ArrayList(ActivityRegistry.activities).forEach { it.finish() }
    }
}
