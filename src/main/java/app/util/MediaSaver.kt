/*
 * Downloads images and files with Glide while a loading dialog is shown, and writes bitmaps into
 * the shared image collection through MediaStore. Both fetch methods run the blocking Glide future
 * on the IO dispatcher and keep a reference to it, so a cancelled or failed wait can cancel the
 * download. Every failure becomes null. saveImage inserts a MediaStore entry first, then streams
 * the compressed bitmap into it, and deletes the entry when a later step fails.
 */
package app.util

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import app.ui.status.LoadingDialogFragment
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.FutureTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.OutputStream
import java.util.concurrent.CancellationException

object MediaSaver {

    /**
     * Returns the decoded bitmap, or null on cancellation or any error; disk caching is off, so
     * each call downloads again.
     */
    suspend fun fetchBitmap(manager: FragmentManager, url: String): Bitmap? {
        var downloadTask: FutureTarget<Bitmap>? = null
        try {
            // The block's value comes back through showAndAwait untyped, so it is cast to the
            // nullable result.
            val result = LoadingDialogFragment().showAndAwait(manager, block = {
                withContext(Dispatchers.IO) {
                    val future: FutureTarget<Bitmap> =
                        Glide.with(Utils.getApp()).asBitmap().load(url)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).submit()
                    // Kept outside the IO block so the catch clauses can cancel the Glide request.
                    downloadTask = future
                    if (!future.isCancelled) {
                        // get() blocks the IO thread until Glide finishes.
                        future.get()
                    } else {
                        null
                    }
                }
            }) as Bitmap?
            return result
        } catch (e: CancellationException) {
            // Coroutine cancellation uses this same exception type, so cancelling the caller also
            // stops the download.
            downloadTask?.cancel(true)
            return null
        } catch (e: Exception) {
            downloadTask?.cancel(true)
            e.printStackTrace()
            return null
        }
    }

    /**
     * Returns the file from Glide's data cache, or null for an empty URL, a missing file,
     * cancellation or any error.
     */
    suspend fun fetchFile(manager: FragmentManager, url: String): File? {
        if (url.isEmpty()) return null
        var downloadTask: FutureTarget<File>? = null
        try {
            val file = LoadingDialogFragment().showAndAwait(manager, block = {
                val downloaded = withContext(Dispatchers.IO) {
                    // asFile hands back the downloaded file from the data cache, so that cache is kept.
                    val future: FutureTarget<File> =
                        Glide.with(Utils.getApp()).asFile().load(url)
                            .diskCacheStrategy(DiskCacheStrategy.DATA).submit()
                    downloadTask = future
                    if (!future.isCancelled) {
                        future.get()
                    } else {
                        null
                    }
                }
                if (downloaded?.exists() == true) downloaded else null
            }) as File?
            return file
        } catch (e: CancellationException) {
            downloadTask?.cancel(true)
            return null
        } catch (e: Exception) {
            downloadTask?.cancel(true)
            e.printStackTrace()
            return null
        }
    }


    /**
     * Returns the saved entry as a File, or null if inserting, opening, compressing or updating
     * fails; with recycle set, src is recycled once compress returns, even if it returned false.
     */
    fun saveImage(
        src: Bitmap,
        folder: String? = null,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = 100,
        recycle: Boolean = false,
        addNote: Boolean = false
    ): File? {
        // A null or empty folder falls back to the package name.
        val targetFolder: String = if (TextUtils.isEmpty(folder)) {
            Utils.getApp().packageName
        } else {
            folder!!
        }
        // JPEG is written as JPG; other formats use their enum name, so PNG gives PNG.
        val extension: String = if (format == Bitmap.CompressFormat.JPEG) {
            "JPG"
        } else {
            format.name
        }
        // At 123456 ms with quality 90 the name is 123456_90.JPG.
        val displayName: String = "${System.currentTimeMillis()}_$quality.$extension"
        val values: ContentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            // Any format other than JPEG or PNG is labelled image/webp.
            put(MediaStore.MediaColumns.MIME_TYPE, when (format) { Bitmap.CompressFormat.JPEG -> "image/jpeg"; Bitmap.CompressFormat.PNG -> "image/png"; else -> "image/webp" })
            // The note names the app the picture was saved from, in the entry's description.
            if (addNote) put(MediaStore.Images.ImageColumns.DESCRIPTION, Utils.getApp().applicationInfo.loadLabel(Utils.getApp().packageManager).toString())
        }
        val storageState = Environment.getExternalStorageState()
        val uri: Uri = if (storageState == Environment.MEDIA_MOUNTED) {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.INTERNAL_CONTENT_URI
        }
        // On Android 10 and later the entry goes under DCIM and stays pending, hidden from other
        // apps, until cleared below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val relativePath = "${Environment.DIRECTORY_DCIM}/$targetFolder"
            values.apply {
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }
        val uriSaveImage: Uri = Utils.getApp().contentResolver.insert(uri, values) ?: return null
        val outputStream: OutputStream = try {
            Utils.getApp().contentResolver.openOutputStream(uriSaveImage) ?: return null
        } catch (e: Exception) {
            // Removes the inserted entry so a failed open leaves no empty row.
            Utils.getApp().contentResolver.delete(uriSaveImage, null, null)
            e.printStackTrace()
            return null
        }
        try {
            // use closes the stream whether compress succeeds or throws.
            val compressed = outputStream.use { stream ->
                src.compress(format, quality, stream)
            }
            if (recycle && !src.isRecycled) {
                src.recycle()
            }
            // A false compress result deletes the partly written entry.
            if (!compressed) {
                Utils.getApp().contentResolver.delete(uriSaveImage, null, null)
                return null
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Clearing first means the update rewrites only IS_PENDING.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                Utils.getApp().contentResolver.update(uriSaveImage, values, null, null)
            }
            return UriUtils.uri2File(uriSaveImage)
        } catch (e: Exception) {
            // Any exception after the insert, including from the pending update, deletes the
            // entry.
            Utils.getApp().contentResolver.delete(uriSaveImage, null, null)
            e.printStackTrace()
            return null
        }
    }

}
