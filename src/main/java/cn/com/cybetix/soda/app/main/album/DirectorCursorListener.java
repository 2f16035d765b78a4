package cn.com.cybetix.soda.app.main.album;

import android.database.Cursor;

import cn.com.cybetix.soda.framework.album.entity.AlbumDirectory;
import cn.com.cybetix.soda.framework.album.image.AlbumDirectorLoaderManager;

public final class DirectorCursorListener implements AlbumDirectorLoaderManager.Callback {
    final StoryAlbumActivity activity;

    DirectorCursorListener(StoryAlbumActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onLoaded(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        String cover = "";
        long albumId = 0;
        if (cursor.moveToFirst()) {
            AlbumDirectory albumDirectory = AlbumDirectory.fromCursor(cursor);
            albumId = albumDirectory.id;
            cover = albumDirectory.coverPath;
        }
        AlbumDirectoryPopup popup = this.activity.getDirectoryPopup();
        if (popup != null) {
            popup.setDirectoryInfo((int) albumId, cover);
        }
    }

    @Override
    public void onReset() {
    }

}
