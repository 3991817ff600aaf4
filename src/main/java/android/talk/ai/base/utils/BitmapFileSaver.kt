package android.talk.ai.base.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Writes bitmaps to files. */
object BitmapFileSaver {
    /** Saves the bitmap as a PNG at path, creating its folder. */
    @JvmStatic
    fun save(bitmap: Bitmap, path: String) {
        val file = File(path)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
