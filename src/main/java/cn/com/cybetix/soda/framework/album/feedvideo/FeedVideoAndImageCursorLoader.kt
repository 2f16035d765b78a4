/*
 * Loads album buckets from MediaStoreQuery.EXTERNAL_FILES_URI, filtered by media type, by the mime
 * types from MimeTypes.imageMimeTypes() and by a positive size, newest modified first.
 * loadInBackground passes the result through MediaStoreQuery.mergeBucketCounts and puts one
 * combined row, counting all buckets, ahead of it. The selection and its arguments are built once
 * and shared by every loader made through create.
 */
package cn.com.cybetix.soda.framework.album.feedvideo

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import androidx.loader.content.CursorLoader
import app.media2.Bucket
import media.MimeTypes
import mediastore.MediaStoreQuery

class FeedVideoAndImageCursorLoader private constructor(
    context: Context,
    selection: String,
    selectionArgs: Array<String>
) : CursorLoader(
    context,
    MediaStoreQuery.EXTERNAL_FILES_URI,
    MediaStoreQuery.bucketProjection,
    selection,
    selectionArgs,
    "date_modified DESC"
) {
    // Prepends a synthetic "all photos" bucket row in front of the real buckets
    override fun loadInBackground(): Cursor {
        // A null result leaves total at 0 and the cover null. MergeCursor skips the null entry, so
        // only the synthetic row is returned.
        val filter = MediaStoreQuery.mergeBucketCounts(super.loadInBackground())
        var coverData: String? = null
        val total: Int
        if (filter != null) {
            total = MediaStoreQuery.sumBucketCounts(filter)
            // The cover path comes from the first merged bucket row.
            if (filter.moveToFirst()) {
                coverData = filter.getString(filter.getColumnIndex("_data"))
            }
        } else {
            total = 0
        }
        return MatrixCursor(MediaStoreQuery.DEFAULT_BUCKET_COLUMNS).run {
            // Values must follow the order of DEFAULT_BUCKET_COLUMNS, and the count is stored as
            // text.
            addRow(
                arrayOf(
                    Bucket.ID_ALL,
                    Bucket.ID_ALL,
                    "image/jpeg",
                    "全部照片",
                    coverData,
                    total.toString()
                )
            )
            return@run MergeCursor(
                arrayOf(this, filter)
            )
        }
    }

    companion object Factory {
        /**
         * Holds mime type values, not column names. Its size sets how many mime placeholders the
         * selection gets.
         */
        private val projection: Array<String> = MimeTypes.imageMimeTypes()

        // One "mime_type=?" placeholder per supported mime type
        private val selection: String by lazy {
            StringBuilder().run {
                append("(media_type=? ) AND (")
                // With three mime types the loop adds two "mime_type=? OR " parts and the final
                // append adds the third. That gives four placeholders, counting media_type.
                for (i in 0 until (projection.size - 1)) {
                    append("mime_type=? OR ")
                }
                append("mime_type=?) AND ").append("_size>0")
                    .append(MediaStoreQuery.bucketGroupClause)
                toString()
            }
        }

        // The media type argument comes first, followed by the mime types
        private val selectionArgs: Array<String> by lazy {
            // Three mime types become ["1", t1, t2, t3], four arguments matching the four
            // placeholders of the selection.
            projection.toMutableList().apply {
                addAll(0, listOf("1"))
            }.toTypedArray()
        }

        fun create(context: Context): CursorLoader {
            return FeedVideoAndImageCursorLoader(
                context,
                selection,
                selectionArgs
            )
        }
    }
}
