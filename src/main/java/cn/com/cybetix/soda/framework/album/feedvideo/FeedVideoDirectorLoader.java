/*
 * Loads video folders from MediaStore's external files table, newest modified first. The static
 * block builds a placeholder selection over the video MIME types, create prepends a minimum
 * duration and appends the bucket group clause, and loadInBackground passes the rows through
 * MediaStoreQuery.mergeBucketCounts. It then prepends one synthetic summary row carrying the
 * summed count and the first merged row's _data path.
 */
package cn.com.cybetix.soda.framework.album.feedvideo;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.provider.MediaStore.Files;

import cn.com.cybetix.soda.app.main.feed.FeedPublishActivity;

import app.media2.Bucket;
import media.MimeTypes;

import mediastore.MediaStoreQuery;

import androidx.loader.content.CursorLoader;

final class FeedVideoDirectorLoader extends CursorLoader {

    /**
     * Holds the media-type value for video first, then every MIME type, matching the placeholder
     * order in selection.
     */
    private static final String[] selectionArgs;
    private static final String selection;

    private FeedVideoDirectorLoader(Context context, String selection, String[] selectionArgs) {
        super(context, MediaStoreQuery.EXTERNAL_FILES_URI, MediaStoreQuery.getBucketProjection(), selection, selectionArgs, "date_modified DESC");
    }

    static CursorLoader create(Context context) {
        String selection_;
        if (context instanceof FeedPublishActivity){
            // MediaStore durations are in milliseconds, so only videos of at least two seconds
            // match.
            selection_ = "duration >=2000 AND " + selection + MediaStoreQuery.getBucketGroupClause();
        }else {
            selection_ = "duration >=2000 AND " + selection + MediaStoreQuery.getBucketGroupClause();
        }
        return new FeedVideoDirectorLoader(context, selection_, selectionArgs);
    }

    private static String[] getMimeTypes() {
        return MimeTypes.VIDEO_MIME_TYPES;
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor = super.loadInBackground();
        Cursor result = MediaStoreQuery.mergeBucketCounts(cursor);
        int count = 0;
        String path = null;
        // If the query yields no cursor, the summary row still comes back alone, with count 0 and
        // a null path.
        if (result != null) {
            count = MediaStoreQuery.sumBucketCounts(result);
            if (result.moveToFirst()) {
                path = result.getString(result.getColumnIndex("_data"));
            }
        }

        MatrixCursor allVideosCursor = new MatrixCursor(MediaStoreQuery.DEFAULT_BUCKET_COLUMNS);
        allVideosCursor.addRow(new String[]{Bucket.ID_SPECIAL, Bucket.ID_SPECIAL, "video/mp4", "全部视频", path, String.valueOf(count)});

        return new MergeCursor(new Cursor[]{
                allVideosCursor, result
        });
    }

    static {
        StringBuilder builder = new StringBuilder();
        builder.append(Files.FileColumns.MEDIA_TYPE + "=?");
        builder.append(" AND ");

        builder.append("(");
        // Needs at least one MIME type: for N types the loop writes N-1 "mime_type=? OR " pieces
        // and the next line writes the Nth, so three types give three placeholders and a
        // four-element args array.
        for (int i = 0; i < (getMimeTypes().length - 1); i++) {
            builder.append(Files.FileColumns.MIME_TYPE + "=?").append(" OR ");
        }
        builder.append(Files.FileColumns.MIME_TYPE + "=?");
        builder.append(")");
        builder.append(" AND ").append(Files.FileColumns.SIZE + ">0 ");
        selection = builder.toString();

        String[] args = new String[getMimeTypes().length + 1];
        args[0] = String.valueOf(Files.FileColumns.MEDIA_TYPE_VIDEO);
        System.arraycopy(getMimeTypes(), 0, args, 1, getMimeTypes().length);
        selectionArgs = args;
    }
}
