package config

import android.talk.ai.data.BuildConfig

/** The build's switches as the newer screens ask for them. */
object GeniusBuildConfig {
    @JvmStatic
    fun isDebug(): Boolean = BuildConfig.DEBUG
}
