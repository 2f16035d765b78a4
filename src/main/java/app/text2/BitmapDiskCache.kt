package app.text2

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import com.bumptech.glide.disklrucache.DiskLruCache
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import org.jetbrains.anko.doAsyncResult

/**
 * Writes bitmaps as JPEG files into a disk cache and locates the cached files.<br></br>
 *
 * [IOException] while writing is caught and printed.
 */
object BitmapDiskCache {
    /**
     * The cache is opened lazily and kept for reuse. A failed open leaves it null, so the next
     * call retries.
     */
    private var cache: DiskLruCache? = null

    /**
     * Writes [bitmap] into the cache entry [url] and recycles it afterwards if [recycle] is set
     */
    private fun writeBitmap(context: Context, url: String, bitmap: Bitmap?, recycle: Boolean): Boolean {
        val cache = openCache(context) ?: return false
        // Null or zero-sized bitmaps are rejected before any cache entry is edited.
        if (isInvalidBitmap(bitmap)) {
            return false
        }
        val editor = cache.edit(url) ?: return false
        var outputStream: OutputStream? = null
        var result = false
        try {
            // getCacheFile looks for the entry's file named with the suffix ".0", matching this
            // stream index.
            outputStream = BufferedOutputStream(FileOutputStream(editor.getFile(0)))
            // JPEG at quality 85 discards any alpha channel. The entry is committed even when
            // compress returns false, and the method then returns false.
            result = bitmap!!.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
            outputStream.flush()
            editor.commit()
            // A bitmap is recycled only after a write with no IOException. On failure the caller
            // still owns it.
            if (recycle && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        } catch (e: IOException) {
            editor.abort()
            e.printStackTrace()
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    @Synchronized
    private fun openCache(context: Context): DiskLruCache? {
        if (cache == null) {
            try {
                // The size argument evaluates to 10L * 1024 * 1024 = 10,485,760 bytes.
                cache = DiskLruCache.open(File(context.cacheDir, "temp_file_cache"), 1, 1, 10L * 1024 * 1024)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return cache
    }

    private fun isInvalidBitmap(bitmap: Bitmap?): Boolean {
        return bitmap == null || bitmap.width == 0 || bitmap.height == 0
    }

    fun getCacheFile(context: Context, fileName: String): File? {
        val cache = openCache(context) ?: return null
        // This only builds the path. The file does not exist unless something was saved under
        // fileName.
        return File(cache.directory, "$fileName.0")
    }

    /**
     * write bitmap to disk, IOException will be handled,
     * **will recycle bitmap after writing!!**
     *
     * @param fileName filename of cache file on disk cache
     * @param bitmap   bitmap instance
     * @return true write success, false otherwise
     */
    fun saveBitmap(context: Context, fileName: String, bitmap: Bitmap): Boolean? {
        return saveBitmapAsync(context, fileName, bitmap, true)
    }

    /**
     * write bitmap to disk, IOException will be handled, you can choose recycle the bitmap
     * or not after writing.
     *
     * @param fileName     filename of cache file on disk cache
     * @param bitmap       bitmap instance
     * @param needRecycled whether recycled the bitmap after writing
     * @return true write success, false otherwise
     */
    fun saveBitmapAsync(
            context: Context, fileName: String, bitmap: Bitmap,
            needRecycled: Boolean
    ): Boolean? {
        return if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main looper: write on a background thread and wait for the result.
            context.doAsyncResult { writeBitmap(context, fileName, bitmap, needRecycled) }.get()
        } else {
            // Off the main looper, the write runs synchronously on the calling thread.
            writeBitmap(context, fileName, bitmap, needRecycled)
        }
    }
}
