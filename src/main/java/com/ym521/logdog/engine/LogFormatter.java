package com.ym521.logdog.engine;

/** The frame LogEngine puts around each console message. */
public final class LogFormatter {
    public final String lineSeparator = System.lineSeparator();
    public final String prefix = "│ ";
    public final String tagLabel = "┌──────────────────────────────────────────" + lineSeparator;
    public final String separator = "├┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄" + lineSeparator;
    public final String suffix = "└──────────────────────────────────────────";
}
