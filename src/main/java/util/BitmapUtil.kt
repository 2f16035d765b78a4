package util

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Bitmap encoding for share thumbnails and saved pictures, both as PNG. */
object BitmapUtil {

    /** Encodes the bitmap; with needRecycle the bitmap is recycled afterwards. */
    fun bmpToByteArray(bitmap: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) bitmap.recycle()
        return output.toByteArray()
    }

    /** Writes the bitmap to the path, creating its folder; false when it could not be written. */
    fun saveBitmap(bitmap: Bitmap, path: String): Boolean {
        val file = File(path)
        file.parentFile?.mkdirs()
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: IOException) {
            false
        }
    }

    /** As saveBitmap, then recycles the bitmap if needRecycle; the path, or null when not written. */
    fun saveBitmap(bitmap: Bitmap, path: String, needRecycle: Boolean): String? {
        val saved = saveBitmap(bitmap, path)
        if (needRecycle) bitmap.recycle()
        return if (saved) path else null
    }
}
