/*
 * Declares b(), which returns a g_2 flow, and a(), which takes a transform and a continuation.
 */
package androidx.datastore.core;

import functions.ComparatorFunction;

public interface e_2 {
    kotlinx.coroutines.flow.g_2 b();

    Object a(ComparatorFunction transform, kotlin.coroutines.d_2 continuation);
}
