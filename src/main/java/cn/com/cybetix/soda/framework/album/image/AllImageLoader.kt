/*
 * Loads image rows grouped by bucket and puts one extra row in front that stands for every image.
 * loadInBackground runs the base CursorLoader query, with the group clause from MediaStoreQuery,
 * and passes the result through MediaStoreQuery.mergeBucketCounts. It then sums the count column
 * of those rows into the extra row, which comes ahead of the real rows in a MergeCursor.
 */
package cn.com.cybetix.soda.framework.album.image

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import android.provider.MediaStore

import androidx.loader.content.CursorLoader

import app.media2.Bucket
import media.MimeTypes
import mediastore.MediaStoreQuery

class AllImageLoader private constructor(context: Context, selection: String, selectionArgs: Array<String?>) : CursorLoader(context,
                                                                                                                   MediaStoreQuery.EXTERNAL_FILES_URI,
                                                                                                                   MediaStoreQuery.bucketProjection,
                                                                                                                   selection,
                                                                                                                   selectionArgs,
                                                                                                                   "date_modified DESC") {

    override fun loadInBackground(): Cursor? {
        val cursor = MediaStoreQuery.mergeBucketCounts(super.loadInBackground())
        var count = 0
        var data: String? = null
        if (cursor != null) {
            // Sums the count column over all rows. For example, buckets with 5 and 3 images give
            // 8. A null cursor leaves count at 0.
            while (cursor.moveToNext()) {
                count += cursor.getInt(cursor.getColumnIndex("count"))
            }
            // The thumbnail path for the extra row comes from the first row's data column. With no
            // rows it stays null.
            if (cursor.moveToFirst()) { // use the first one data
                data = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
            }
        }

        val all = MatrixCursor(MediaStoreQuery.DEFAULT_BUCKET_COLUMNS)
        // Values must follow the column order of DEFAULT_BUCKET_COLUMNS. Bucket.ID_ALL fills the
        // first two columns, and the summed count is stored as text.
        val row = arrayOf<Any?>(Bucket.ID_ALL, Bucket.ID_ALL, "image/jpeg","全部照片", data, count.toString())
        all.addRow(row)

        return MergeCursor(arrayOf(all, cursor)) // all data in front
    }

    companion object {
        private val projection = MimeTypes.imageMimeTypes()
        private val selection by lazy {
            val builder = StringBuilder()
            builder.append(MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND (")
            for (i in 0 until projection.size - 1) {
                builder.append(MediaStore.MediaColumns.MIME_TYPE + "=? OR ")
            }
            builder.append(MediaStore.MediaColumns.MIME_TYPE + "=?) AND ")
            builder.append(MediaStore.MediaColumns.SIZE + ">0")
            builder.append(MediaStoreQuery.bucketGroupClause)
            return@lazy builder.toString()
        }

        /**
         * Index 0 holds the image media type and the rest hold the MIME types in order, matching
         * the placeholders in selection.
         */
        private val selectionArgs by lazy {
            val args = arrayOfNulls<String>(projection.size + 1)
            for (i in args.indices) {
                args[i] = if (i == 0) "" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE else projection[i - 1]
            }
            args
        }

        fun createLoader(context: Context): CursorLoader {
            return AllImageLoader(context, selection, selectionArgs)
        }
    }
}
