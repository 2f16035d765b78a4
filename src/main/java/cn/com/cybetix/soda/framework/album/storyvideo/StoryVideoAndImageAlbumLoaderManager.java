package cn.com.cybetix.soda.framework.album.storyvideo;

import cn.com.cybetix.soda.framework.album.image.AlbumMediaLoaderManager;

public class StoryVideoAndImageAlbumLoaderManager extends AlbumMediaLoaderManager {

    protected StoryVideoAndImageAlbumLoaderManager() {
        super(null);
    }
}
