/*
 * Reuses the album directory loading flow of AlbumDirectorLoaderManager but supplies
 * FeedVideoAndImageCursorLoader as its cursor source under its own loader id.
 */
package cn.com.cybetix.soda.framework.album.feedvideo

import android.content.Context
import android.database.Cursor
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.content.Loader
import cn.com.cybetix.soda.framework.album.image.AlbumDirectorLoaderManager

class FeedVideoAndImageAlbumDirectorLoaderManager(activity: AppCompatActivity) :
    AlbumDirectorLoaderManager(activity) {

    override val loaderId: Int = 7

    override fun createLoader(context: Context): Loader<Cursor> {
        return FeedVideoAndImageCursorLoader.create(context)
    }
}
