package cn.com.cybetix.soda.framework.album.storyvideo;

import android.content.Context;

import cn.com.cybetix.soda.framework.album.image.AlbumDirectorLoaderManager;

import n0.c_2;

public class StoryVideoAndImageAlbumDirectorLoaderManager extends AlbumDirectorLoaderManager {

    @Override
    public int getLoaderId() {
        return 9;
    }

    @Override
    public c_2 createLoader(Context context) {
        return StoryVideoDirectorLoader.create(context);
    }

    protected StoryVideoAndImageAlbumDirectorLoaderManager() {
        super(null);
    }
}
