package cn.com.cybetix.soda.framework.album.feedvideo;

import android.content.Context;

import cn.com.cybetix.soda.framework.album.image.AlbumDirectorLoaderManager;

import n0.c_2;

public class OnlyVideoDirectorLoaderManager extends AlbumDirectorLoaderManager {

    @Override
    public int getLoaderId() {
        return 3;
    }

    @Override
    public c_2 createLoader(Context context) {
        return FeedVideoDirectorLoader.create(context);
    }

    protected OnlyVideoDirectorLoaderManager() {
        super(null);
    }
}
