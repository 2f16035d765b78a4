/*
 * Supplies AlbumDirectorLoaderManager with loader id 9 and a StoryVideoDirectorLoader, which lists
 * folders holding images or videos of two seconds and longer; the constructor only forwards the
 * activity to the base class.
 */
package cn.com.cybetix.soda.framework.album.storyvideo;

import android.content.Context;
import android.database.Cursor;

import cn.com.cybetix.soda.framework.album.image.AlbumDirectorLoaderManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.Loader;

public class StoryVideoAndImageAlbumDirectorLoaderManager extends AlbumDirectorLoaderManager {

    @Override
    public int getLoaderId() {
        return 9;
    }

    @Override
    public Loader<Cursor> createLoader(Context context) {
        return StoryVideoDirectorLoader.create(context);
    }

    public StoryVideoAndImageAlbumDirectorLoaderManager(AppCompatActivity activity) {
        super(activity);
    }
}
