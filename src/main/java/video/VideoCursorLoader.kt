package video

import android.content.Context
import android.provider.MediaStore
import androidx.loader.content.CursorLoader
import media.MimeTypes
import mediastore.MediaStoreQuery

/**
 * Every video in the media store, newest first, with the same columns as the album's image
 * loader, for the "all videos" bucket.
 */
object VideoCursorLoader {

    private val selection: String by lazy {
        val builder = StringBuilder()
        builder.append(MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND (")
        for (i in 0 until MimeTypes.VIDEO_MIME_TYPES.size - 1) {
            builder.append(MediaStore.MediaColumns.MIME_TYPE + "=? OR ")
        }
        builder.append(MediaStore.MediaColumns.MIME_TYPE + "=?) AND ")
        builder.append(MediaStore.MediaColumns.SIZE + ">0")
        builder.toString()
    }

    fun createLoader(context: Context): CursorLoader {
        val args = arrayOf("" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) + MimeTypes.VIDEO_MIME_TYPES
        return CursorLoader(context, MediaStoreQuery.EXTERNAL_FILES_URI, MediaStoreQuery.audioProjection,
                selection, args, "date_modified DESC")
    }
}
