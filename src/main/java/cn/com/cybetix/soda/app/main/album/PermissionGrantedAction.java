/*
 * Wraps the reaction to a granted permission request as a Kotlin no-argument function. invoke asks
 * the activity's directory loader to load albums and returns Unit.
 */
package cn.com.cybetix.soda.app.main.album;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import cn.com.cybetix.soda.framework.album.image.AlbumDirectorLoaderManager;

final class PermissionGrantedAction implements Function0<Unit> {
    final StoryAlbumActivity activity;

    PermissionGrantedAction(StoryAlbumActivity activity) {
        this.activity = activity;
    }

    public void reloadDirectories() {
        AlbumDirectorLoaderManager manager = this.activity.getDirectorLoader();
        // The loader is read from the activity at call time, so nothing happens if it has not been
        // created yet.
        if (manager != null) {
            manager.loadAlbums();
        }
    }

    @Override
    public Unit invoke() {
        reloadDirectories();
        return Unit.INSTANCE;
    }

}
