package cn.com.cybetix.soda.app.main.album;

import c.f.b.j;
import c.v;

import cn.com.cybetix.soda.framework.album.image.AlbumDirectorLoaderManager;

final class PermissionGrantedAction extends j implements c.f.a.a_2 {
    final StoryAlbumActivity activity;

    PermissionGrantedAction(StoryAlbumActivity this$0) {
        super(0);
        this.activity = this$0;
    }

    public void reloadDirectories() {
        AlbumDirectorLoaderManager manager = this.activity.getDirectorLoader();
        if (manager != null) {
            manager.reload();
        }
    }

    @Override
    public Object invoke() {
        reloadDirectories();
        return v.a;
    }

}
