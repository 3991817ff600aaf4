/*
 * Prints log messages to logcat, mapping level codes 2, 4, 8 and 16 to DEBUG, INFO, WARN and
 * ERROR, and anything else to VERBOSE.
 */
package com.ym521.logdog.engine

import android.util.Log
import logcore.LogPrinter
import logcore.StringResolver

class PrintLogEngine private constructor(): LogPrinter {

    /** string resolver */
    private val printer = StringResolver.create()

    companion object {

        fun create(): LogPrinter {
           return PrintLogEngine()
        }
    }

    override fun log(level: Int, tag: String, msg: String) {
        val priority = when (level) {
            2 -> Log.DEBUG
            4 -> Log.INFO
            8 -> Log.WARN
            16 -> Log.ERROR
            else -> Log.VERBOSE
        }
        // Each string the resolver passes to the callback becomes its own logcat entry.
        printer.resolve(msg) { log -> Log.println(priority, tag, log) }
    }
}
