/*
 * Runs the media loading of AlbumMediaLoaderManager unchanged, adding no behavior of its own.
 */
package cn.com.cybetix.soda.framework.album.feedvideo

import androidx.fragment.app.FragmentActivity
import cn.com.cybetix.soda.framework.album.image.AlbumMediaLoaderManager

class FeedVideoAndImageAlbumLoaderManager(activity: FragmentActivity) :
    AlbumMediaLoaderManager(activity)
