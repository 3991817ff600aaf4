package logging

/** The log tag the app's classes log under. */
object AppContext {
    @JvmStatic
    fun tag(): String = LogConfig.LOG_GLOBAL_TAG
}
