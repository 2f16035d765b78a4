/*
 * Builds CursorLoaders over the external files table for image rows, newest first by
 * date_modified. createLoader picks one of three queries from the Bucket: every image, a
 * VideoCursorLoader for special buckets, or the images in one bucket. The selection strings and
 * their argument arrays are built lazily in the companion, and their placeholders must line up one
 * to one.
 */
package cn.com.cybetix.soda.framework.album.image

import android.content.Context
import android.provider.MediaStore

import androidx.loader.content.CursorLoader

import app.media2.Bucket
import media.MimeTypes
import mediastore.MediaStoreQuery
import video.VideoCursorLoader

class AlbumImageLoader private constructor(context: Context, selection: String, selectionArgs: Array<String?>) : CursorLoader(context,
                                                                                                    MediaStoreQuery.EXTERNAL_FILES_URI,
                                                                                                    MediaStoreQuery.audioProjection,
                                                                                                    selection,
                                                                                                    selectionArgs,
                                                                                                    "date_modified DESC") {
    companion object {
        private val projection = MimeTypes.imageMimeTypes()
        /**
         * One placeholder for the media type, then one for each MIME type joined by OR. For
         * example, three types give media_type=? AND (mime_type=? OR mime_type=? OR mime_type=?)
         * AND _size>0, which has four placeholders.
         */
        val selection by lazy {
            val builder = StringBuilder()
            builder.append(MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND (")
            for (i in 0 until projection.size - 1) {
                builder.append(MediaStore.MediaColumns.MIME_TYPE + "=? OR ")
            }
            builder.append(MediaStore.MediaColumns.MIME_TYPE + "=?) AND ")
            builder.append(MediaStore.MediaColumns.SIZE + ">0")
            return@lazy builder.toString()
        }
        /**
         * Same as selection plus a bucket_id=? placeholder, so it needs projection.size + 2
         * arguments with the bucket id last.
         */
        private val bucketSelection by lazy {
            val builder = StringBuilder()
            builder.append(MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND (")
            for (i in 0 until projection.size - 1) {
                builder.append(MediaStore.MediaColumns.MIME_TYPE + "=? OR ")
            }
            builder.append(MediaStore.MediaColumns.MIME_TYPE + "=?) AND ")
            builder.append(MediaStore.MediaColumns.BUCKET_ID + "=? AND ")
            builder.append(MediaStore.MediaColumns.SIZE + ">0")
            return@lazy builder.toString()
        }
        /**
         * Puts the image media type at index 0 and the MIME types at indexes 1..size, in the same
         * order as the placeholders in selection.
         */
        private val selectionArgs by lazy {
            val args = arrayOfNulls<String>(projection.size + 1)
            args[0] = "" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            System.arraycopy(projection, 0, args, 1, projection.size)
            return@lazy args
        }

        fun createLoader(context: Context, bucket: Bucket): CursorLoader {
            val loader: CursorLoader
            if (bucket.isAll) {
                loader = AlbumImageLoader(context,
                                           selection,
                                           selectionArgs)
            } else if (bucket.isSpecial) {
                loader = VideoCursorLoader.createLoader(context)
            } else {
                // A new array is built for each call because the bucket id differs between
                // buckets, while the lazily built arrays are shared.
                val selectionArgs = arrayOfNulls<String>(projection.size + 2)
                selectionArgs[0] = "" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                System.arraycopy(projection, 0, selectionArgs, 1, projection.size)
                selectionArgs[selectionArgs.size - 1] = bucket.bucketId
                loader = AlbumImageLoader(context, bucketSelection, selectionArgs)
            }
            return loader
        }
    }

}
