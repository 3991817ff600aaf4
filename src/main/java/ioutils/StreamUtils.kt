package ioutils

import java.io.Closeable
import java.io.InputStream
import java.io.OutputStream

/** Stream helpers: copy all bytes across, close without throwing. */
object StreamUtils {
    /** Copies everything from [input] to [output]; returns the number of bytes copied. */
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream): Int {
        val buffer = ByteArray(8192)
        var total = 0
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            output.write(buffer, 0, read)
            total += read
        }
        output.flush()
        return total
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }
}
