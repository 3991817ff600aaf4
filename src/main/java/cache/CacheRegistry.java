/*
 * One process-wide concurrent map, untyped, that any caller can read or change.
 */
package cache;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheRegistry {

    public static final ConcurrentHashMap entries = new ConcurrentHashMap<>();
}
