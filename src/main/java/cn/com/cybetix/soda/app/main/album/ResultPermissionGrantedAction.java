/*
 * Runs when permission is granted again after the preview screen returns without OK. It reloads
 * the album directories, then sets the items handed back by preview as the current selection. Each
 * step reads its target from the activity at call time and is skipped if that target is still
 * null, so the two steps run independently of each other.
 */
package cn.com.cybetix.soda.app.main.album;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import cn.com.cybetix.soda.framework.album.entity.AlbumItem;
import cn.com.cybetix.soda.framework.album.image.AlbumDirectorLoaderManager;

import java.util.ArrayList;

final class ResultPermissionGrantedAction implements Function0<Unit> {
    final StoryAlbumActivity activity;
    final ArrayList<AlbumItem> selectedItems;

    ResultPermissionGrantedAction(StoryAlbumActivity activity, ArrayList<AlbumItem> items) {
        this.activity = activity;
        this.selectedItems = items;
    }

    public void reloadAndUpdateSelection() {
        AlbumDirectorLoaderManager manager = this.activity.getDirectorLoader();
        if (manager != null) {
            manager.loadAlbums();
        }
        AlbumSelectionController selectionManager = this.activity.getSelectionManager();
        if (selectionManager != null) {
            selectionManager.setSelectedItems(selectedItems);
        }
    }

    @Override
    public Unit invoke() {
        reloadAndUpdateSelection();
        return Unit.INSTANCE;
    }

}
