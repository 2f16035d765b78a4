/*
 * Loads folders of images, and of videos lasting at least two seconds, from MediaStore's external
 * files table, newest modified first. The static block builds the whole selection, bucket group
 * clause included, so create just passes it on. loadInBackground merges the rows with
 * MediaStoreQuery.mergeBucketCounts and prepends two synthetic summary rows, one for photos and
 * one for videos.
 */
package cn.com.cybetix.soda.framework.album.storyvideo;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.provider.MediaStore.Files;

import app.media2.Bucket;
import media.MimeTypes;

import mediastore.MediaStoreQuery;

import androidx.loader.content.CursorLoader;

final class StoryVideoDirectorLoader extends CursorLoader {

    private static final String selection;
    /**
     * Holds the video media-type value, then the image media-type value, then every MIME type, in
     * the order the placeholders appear.
     */
    private static final String[] selectionArgs;

    private StoryVideoDirectorLoader(Context context, String selection, String[] selectionArgs) {
        super(context, MediaStoreQuery.EXTERNAL_FILES_URI, MediaStoreQuery.getBucketProjection(), selection, selectionArgs, "date_modified DESC");
    }

    static CursorLoader create(Context context) {
        return new StoryVideoDirectorLoader(context, selection, selectionArgs);
    }

    public static String[] getMimeTypes() {
        return MimeTypes.MEDIA_MIME_TYPES;
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor = super.loadInBackground();
        Cursor result = MediaStoreQuery.mergeBucketCounts(cursor);
        int count = 0;
        String path = null;
        if (result != null) {
            // Both summary rows reuse this one total and the first merged row's path; with no
            // cursor they get 0 and null.
            count = MediaStoreQuery.sumBucketCounts(result);
            if (result.moveToFirst()) {
                path = result.getString(result.getColumnIndex("_data"));
            }
        }

        MatrixCursor allPhotosCursor = new MatrixCursor(MediaStoreQuery.DEFAULT_BUCKET_COLUMNS);
        allPhotosCursor.addRow(new String[]{Bucket.ID_ALL, Bucket.ID_ALL, "image/jpeg", "全部照片", path, String.valueOf(count)});

        MatrixCursor allVideosCursor = new MatrixCursor(MediaStoreQuery.DEFAULT_BUCKET_COLUMNS);
        allVideosCursor.addRow(new String[]{Bucket.ID_SPECIAL, Bucket.ID_SPECIAL, "video/mp4", "全部视频", path, String.valueOf(count)});

        // Rows come out as the photos summary, the videos summary, then the merged folder rows.
        return new MergeCursor(new Cursor[]{
                allPhotosCursor,
                allVideosCursor,
                result
        });
    }

    static {
        // The resulting shape is ((media_type=? AND duration >=2000) OR media_type=? ) AND
        // (mime_type=? OR ...) AND _size>0 plus the group clause; the millisecond duration limit
        // binds only to the video branch.
        StringBuilder builder = new StringBuilder()
                .append("((" + Files.FileColumns.MEDIA_TYPE + "=?" + " AND " + Files.FileColumns.DURATION + " >=2000) OR ")
                .append(Files.FileColumns.MEDIA_TYPE + "=? )")
                .append(" AND (");

        for (int i = 0; i < (getMimeTypes().length - 1); i++) {
            builder.append(Files.FileColumns.MIME_TYPE + "=?").append(" OR ");
        }
        builder.append(Files.FileColumns.MIME_TYPE + "=?");

        builder.append(")")
                .append(" AND ").append(Files.FileColumns.SIZE + ">0")
                .append(MediaStoreQuery.getBucketGroupClause());
        selection = builder.toString();

        // Two media-type values precede the MIME types, so four MIME types give a six-element
        // array.
        String[] args = new String[getMimeTypes().length + 2];
        args[0] = String.valueOf(Files.FileColumns.MEDIA_TYPE_VIDEO);
        args[1] = String.valueOf(Files.FileColumns.MEDIA_TYPE_IMAGE);
        System.arraycopy(getMimeTypes(), 0, args, 2, getMimeTypes().length);
        selectionArgs = args;
    }
}
