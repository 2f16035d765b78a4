package cn.com.cybetix.soda.app.main.album;

import c.f.b.j;
import c.v;

import cn.com.cybetix.soda.framework.album.entity.AlbumItem;
import cn.com.cybetix.soda.framework.album.image.AlbumDirectorLoaderManager;

import java.util.ArrayList;

final class ResultPermissionGrantedAction extends j implements c.f.a.a_2 {
    final StoryAlbumActivity activity;
    final ArrayList<AlbumItem> selectedItems;

    ResultPermissionGrantedAction(StoryAlbumActivity this$0, ArrayList<AlbumItem> items) {
        super(0);
        this.activity = this$0;
        this.selectedItems = items;
    }

    public void reloadAndUpdateSelection() {
        AlbumDirectorLoaderManager manager = this.activity.getDirectorLoader();
        if (manager != null) {
            manager.reload();
        }
        AlbumSelectionManager selectionManager = this.activity.getSelectionManager();
        if (selectionManager != null) {
            selectionManager.setSelectedItems(selectedItems);
        }
    }

    @Override
    public Object invoke() {
        reloadAndUpdateSelection();
        return v.a;
    }

}
