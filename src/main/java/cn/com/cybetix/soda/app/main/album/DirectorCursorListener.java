/*
 * Receives a cursor from a directory loader and passes the first row's item count and cover path
 * to the activity's directory popup. The popup is read from the activity on each call, so it is
 * skipped while it is null.
 */
package cn.com.cybetix.soda.app.main.album;

import android.database.Cursor;

import app.media2.Bucket;
import cn.com.cybetix.soda.framework.album.image.AlbumDirectorLoaderManager;

public final class DirectorCursorListener implements AlbumDirectorLoaderManager.Callback {
    final StoryAlbumActivity activity;

    DirectorCursorListener(StoryAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        // A cursor with no rows still updates the popup, with a count of 0 and an empty cover.
        String cover = "";
        long count = 0;
        if (cursor.moveToFirst()) {
            Bucket albumDirectory = Bucket.fromCursor(cursor);
            count = albumDirectory.count;
            cover = albumDirectory.path;
        }
        DirectoryPopup popup = this.activity.getDirectoryPopup();
        if (popup != null) {
            // The long count is narrowed to int here.
            popup.updateCount((int) count, cover);
        }
    }

    @Override
    public void onReset() {
    }

}
