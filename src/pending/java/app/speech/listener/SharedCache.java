/*
 * Holds one process-wide SizedCache, built with the argument 20, reached through INSTANCE.
 */
package app.speech.listener;

import app.cache.SizedCache;

public final class SharedCache {
    public static final SharedCache INSTANCE = new SharedCache();

    public final SizedCache cache = new SizedCache(20);
}
