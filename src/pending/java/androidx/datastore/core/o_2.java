/*
 * OutputStream adapter with two modes fixed by the constructor used. In mode 0, c is 0 and writes
 * go to a FileOutputStream. In mode 1, c is 1 and writes go into an okio.h_2 through O0 and P0.
 * Field d holds the target and is cast per mode, so c and d must agree; since both are final, the
 * two constructors are what keep them paired.
 */
package androidx.datastore.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class o_2 extends OutputStream {
    public final  int c;
    public final  Object d;

    public o_2(okio.h_2 buffer) {
        this.c = 1;
        this.d = buffer;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() throws IOException {
        switch (this.c) {
            case 0:
                ((FileOutputStream) this.d).flush();
                return;
            // Mode 1 has nothing to flush.
            default:
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.c) {
            case 1:
                return (okio.h_2) this.d + ".outputStream()";
            default:
                return super.toString();
        }
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        switch (this.c) {
            case 0:
                Intrinsics.checkNotNullParameter(bytes, "b");
                ((FileOutputStream) this.d).write(bytes);
                return;
            default:
                // OutputStream.write(byte[]) forwards to write(bytes, 0, bytes.length), so mode 1
                // still ends in O0.
                super.write(bytes);
                return;
        }
    }

    public o_2(FileOutputStream fileOutputStream) {
        this.c = 0;
        this.d = fileOutputStream;
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        switch (this.c) {
            case 0:
                Intrinsics.checkNotNullParameter(bytes, "bytes");
                ((FileOutputStream) this.d).write(bytes, offset, length);
                return;
            default:
                Intrinsics.checkNotNullParameter(bytes, "data");
                ((okio.h_2) this.d).O0(bytes, offset, length);
                return;
        }
    }

    @Override
    public final void write(int value) throws IOException {
        switch (this.c) {
            case 0:
                ((FileOutputStream) this.d).write(value);
                return;
            default:
                ((okio.h_2) this.d).P0(value);
                return;
        }
    }
}
