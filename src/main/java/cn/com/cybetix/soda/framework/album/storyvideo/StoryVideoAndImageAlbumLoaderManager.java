/*
 * Adds no behaviour to AlbumMediaLoaderManager; it only forwards the activity to the base
 * constructor, giving the story album its own type.
 */
package cn.com.cybetix.soda.framework.album.storyvideo;

import androidx.fragment.app.FragmentActivity;

import cn.com.cybetix.soda.framework.album.image.AlbumMediaLoaderManager;

public class StoryVideoAndImageAlbumLoaderManager extends AlbumMediaLoaderManager {

    public StoryVideoAndImageAlbumLoaderManager(FragmentActivity activity) {
        super(activity);
    }
}
