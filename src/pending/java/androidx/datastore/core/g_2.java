/*
 * Holds a final Throwable; the constructor throws if it is null.
 */
package androidx.datastore.core;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 extends t_2 {
    public final  Throwable a;

    public g_2(Throwable finalException) {
        Intrinsics.checkNotNullParameter(finalException, "finalException");
        this.a = finalException;
    }
}
