package com.ym521.logdog

import com.ym521.logdog.engine.LogEngine
import logging.LogConfig

/** The global LogDog: the application sets its engine, and log lines go through it while LOG_ENABLE is on. */
object LogDog {
    @JvmStatic
    var engine: LogEngine? = null

    @JvmStatic
    fun log(msg: String) {
        if (LogConfig.LOG_ENABLE) engine?.log(msg, LogConfig.LOG_GLOBAL_TAG)
    }
}
