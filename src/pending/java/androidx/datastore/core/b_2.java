/*
 * Stores a value together with the hash it is expected to keep. a() recomputes the hash, using 0
 * for null, and throws IllegalStateException on a mismatch.
 */
package androidx.datastore.core;

public final class b_2 extends t_2 {
    public final  int b;
    public final  Object a;

    public b_2(Object value, int expectedHash) {
        this.a = value;
        this.b = expectedHash;
    }

    public final void a() {
        Object value = this.a;
        // Example: a list [1] stored with hash 32 passes; after it becomes [1, 2] its hash is 994,
        // so a() throws.
        if (!((value != null ? value.hashCode() : 0) == this.b)) {
            throw new IllegalStateException(
                    "Data in DataStore was mutated but DataStore is only compatible with Immutable types.".toString());
        }
    }
}
