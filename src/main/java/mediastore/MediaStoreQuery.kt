/*
 * Supplies projections and selection fragments for querying MediaStore files grouped by bucket,
 * plus helpers that read per-bucket counts. Before Android Q the query groups rows itself: the
 * projection includes COUNT(*) AS count, and bucketGroupClause appends a GROUP BY. From Q on, the
 * plain projection returns one row per file, and mergeBucketCounts collapses that result into one
 * row per bucket with a count column. Either way, callers then read counts through getBucketCount
 * or sumBucketCounts, which expect a column named count.
 */
package mediastore

import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

object MediaStoreQuery {
    @JvmField
    val EXTERNAL_FILES_URI: Uri = MediaStore.Files.getContentUri("external")

    /**
     * Uses the same column names, in the same order, as the rows from both grouping paths, ending
     * in count.
     */
    @JvmField
    val DEFAULT_BUCKET_COLUMNS = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            "count")

    /**
     * The COUNT(*) alias gives the grouped query the same count column that mergeBucketCounts
     * builds on Q.
     */
    private val countBucketColumns = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            "COUNT(*) AS count")

    private val mergedBucketColumns = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            "count")

    /**
     * Has no count column, because from Q each row is one file and counting moves into
     * mergeBucketCounts.
     */
    private val bucketColumnsQ = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA)

    private val audioColumns = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Audio.Media.DURATION)

    @JvmStatic
    val bucketProjection: Array<String>
        get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) countBucketColumns else bucketColumnsQ

    // Appended to the selection: closes its parenthesis to group rows by bucket before Android Q.
    @JvmStatic
    val bucketGroupClause: String
        get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) ") GROUP BY (" + MediaStore.Files.FileColumns.BUCKET_ID else ""

    @JvmStatic
    val audioProjection: Array<String>
        get() = audioColumns

    // On Android Q and later, builds one row per bucket with the number of rows in that bucket.
    @JvmStatic
    fun mergeBucketCounts(cursor: Cursor?): Cursor? {
        // A null input gives a null result.
        cursor ?: return null

        // Before Q the query has already grouped the cursor, so it is returned unchanged and still
        // open.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return cursor

        val newCursor = MatrixCursor(mergedBucketColumns)

        val bucketIdToCount = mutableMapOf<Long, Long>();

        // Works in two passes: the first counts rows per bucket id, and the second emits the first
        // row seen for each bucket with its count. For example, bucket ids 5, 7, 5 give a row for
        // 5 with count 2 and a row for 7 with count 1, in first-seen order.
        if (cursor.moveToFirst()) {
            do {
                val bucketId = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID))

                val count = bucketIdToCount[bucketId] ?: 0L
                bucketIdToCount[bucketId] = count + 1
            } while (cursor.moveToNext())

            cursor.moveToFirst()

            do {
                val bucketId = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID))

                if (bucketIdToCount.containsKey(bucketId)) {
                    // Columns are read by position, which relies on the order of bucketColumnsQ:
                    // id, bucket id, MIME type, bucket name, data.
                    val id = cursor.getString(0)
                    val bucketIdText = cursor.getString(1)
                    val mimeType = cursor.getString(2)
                    val bucketName = cursor.getString(3)
                    val file = cursor.getString(4)

                    val count = bucketIdToCount[bucketId] ?: 0L

                    newCursor.addRow(arrayOf(id, bucketIdText, mimeType, bucketName, file, count))

                    // we just need first element.
                    bucketIdToCount.remove(bucketId)
                }
            } while (cursor.moveToNext())

            // After both passes the source cursor is closed, and only the MatrixCursor is handed
            // back.
            cursor.close()
        }

        return newCursor
    }

    @JvmStatic
    fun getBucketCount(cursor: Cursor): Int {
        // Reads the current row, so the cursor must already be positioned on a row.
        return cursor.getInt(cursor.getColumnIndex("count"))
    }

    @JvmStatic
    fun sumBucketCounts(cursor: Cursor?): Int {
        // Sums the count column over every row, giving the total number of files across buckets. A
        // null or empty cursor yields 0, and the cursor is left on its last row and not closed.
        if (cursor == null) return 0

        var count = 0
        if (cursor.moveToFirst()) {
            do {
                count += getBucketCount(cursor)
            } while (cursor.moveToNext())
        }

        return count
    }
}
