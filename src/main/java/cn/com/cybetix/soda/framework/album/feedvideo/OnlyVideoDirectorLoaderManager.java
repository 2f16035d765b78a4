/*
 * Supplies AlbumDirectorLoaderManager with loader id 3 and a FeedVideoDirectorLoader built from
 * the given context; the constructor only passes the activity to the base class.
 */
package cn.com.cybetix.soda.framework.album.feedvideo;

import android.content.Context;
import android.database.Cursor;

import cn.com.cybetix.soda.framework.album.image.AlbumDirectorLoaderManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.Loader;

public class OnlyVideoDirectorLoaderManager extends AlbumDirectorLoaderManager {

    @Override
    public int getLoaderId() {
        // This id differs from the 9 used by the story manager.
        return 3;
    }

    @Override
    public Loader<Cursor> createLoader(Context context) {
        return FeedVideoDirectorLoader.create(context);
    }

    public OnlyVideoDirectorLoaderManager(AppCompatActivity activity) {
        super(activity);
    }
}
