/*
 * Adapts Log.println to a string callback with fixed priority and tag.
 */
package com.ym521.logdog.engine

import android.util.Log

internal class LogPrintAction(private val logPriority: Int, private val tag: String): (String) -> Unit {
    override fun invoke(it: String) {
        Log.println(logPriority, tag, it)
    }
}
