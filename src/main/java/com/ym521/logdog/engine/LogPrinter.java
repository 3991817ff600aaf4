/*
 * Holds the LogFormatter that LogEngine reads to frame its console records.
 */
package com.ym521.logdog.engine;

public final class LogPrinter {
    public final LogFormatter formatter = new LogFormatter();
}
