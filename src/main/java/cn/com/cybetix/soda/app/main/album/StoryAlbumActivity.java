/*
 * Album picker screen that shows media items in a three-column grid and lets the user select up to
 * a limit read from the launch intent. onCreate wires a directory popup, a directory loader and a
 * media loader together. Each directory load fills the popup and then starts a second directory
 * load for the popup's video entry. Picking a directory reloads the grid through the media loader,
 * whose cursor feeds the selection controller. Directory loading starts from the
 * permission-granted callback. A confirmed selection, or a single pick when the limit is 1, sends
 * the first item to the transcoder if it is an image and to the crop screen otherwise.
 */
package cn.com.cybetix.soda.app.main.album;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import cn.com.cybetix.soda.R;
import app.permission.AlbumPermission;
import app.permission.PermissionReason;
import cn.com.cybetix.soda.app.evolution.model.PermissionModel;
import cn.com.cybetix.soda.app.utils.ListUtils;
import cn.com.cybetix.soda.app.utils.StatusBarUtils;
import com.blankj.utilcode.util.ToastUtils;
import cn.com.cybetix.soda.app.widget.GridSpacingItemDecoration;
import cn.com.cybetix.soda.app.widget.WrapContentGridLayoutManager;
import app.binding.AlbumActivityBinding;
import app.media2.Bucket;
import cn.com.cybetix.soda.framework.album.entity.AlbumItem;
import cn.com.cybetix.soda.framework.album.feedvideo.OnlyVideoDirectorLoaderManager;
import cn.com.cybetix.soda.framework.album.image.AlbumDirectorLoaderManager;
import cn.com.cybetix.soda.framework.album.image.AlbumMediaLoaderManager;
import cn.com.cybetix.soda.framework.album.storyvideo.StoryVideoAndImageAlbumDirectorLoaderManager;
import cn.com.cybetix.soda.framework.album.storyvideo.StoryVideoAndImageAlbumLoaderManager;
import cn.com.cybetix.soda.framework.evolution.activity.StoryBaseActivity;

import com.aliyun.demo.crop.AliyunVideoCropActivity;
import com.aliyun.demo.crop.util.EditVideoHelp;
import com.aliyun.svideo.base.AlivcSvideoEditParam;
import com.aliyun.svideo.base.MediaInfo;
import com.aliyun.svideo.editor.Transcoder;
import com.aliyun.svideo.editor.TranscoderHelp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.anko.DimensionsKt;

public final class StoryAlbumActivity extends StoryBaseActivity {
    /**
     * Holds the newIntent factory; the static newIntent below only delegates to it.
     */
    public static final Companion Companion = new Companion();

    /**
     * The binding is inflated on the first getBinding call and reused afterwards; onCreate makes
     * that first call through setContentView.
     */
    private final Lazy binding = LazyKt.lazy(new Function0() {
        public final AlbumActivityBinding createBinding() {
            return AlbumActivityBinding.inflate(getLayoutInflater());
        }

        @Override
        public Object invoke() { return createBinding(); }
    });


    /**
     * Reloads the grid when a directory is picked; its cursor goes to selectionManager.
     */
    private AlbumMediaLoaderManager mediaLoader;
    private DirectoryPopup directoryPopup;
    private AlbumSelectionController selectionManager;
    private Bucket currentDirectory;
    /**
     * Selection limit, taken from the extra_max_count extra, with 20 when the extra is absent.
     */
    private int maxCount;
    private AlbumDirectorLoaderManager directorLoader;

    /**
     * Passed into TranscoderHelp on each image pick and replaced by what that call returns;
     * released in onDestroy.
     */
    private Transcoder transcoder;

    public static Intent newIntent(Context context, int maxCount) {
        return Companion.newIntent(context, maxCount);
    }

    public final AlbumActivityBinding getBinding() {
        return (AlbumActivityBinding) binding.getValue();
    }

    /**
     * These getters let the permission and cursor callback classes reach the popup, the controller
     * and the loader; each returns null until setupLoaders has run.
     */
    public final DirectoryPopup getDirectoryPopup() {
        return directoryPopup;
    }

    public final AlbumSelectionController getSelectionManager() {
        return selectionManager;
    }

    public final AlbumDirectorLoaderManager getDirectorLoader() {
        return directorLoader;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        StatusBarUtils.updateStatusBarTheme(this);
        StatusBarUtils.resetNavigationBarColor(this);
        // The title starts on the all-directory label, which matches the grid before any directory
        // is picked.
        getBinding().tvTitle.setText(R.string.album_director_all);
        // Creates the popup, the loaders and the controller, and requests permissions; click
        // listeners are attached afterwards, so the title click already finds the popup.
        setupLoaders();
        setupClickListeners();
    }


    private void setupLoaders() {
        directoryPopup = new DirectoryPopup(this);
        // A picked directory sets the title and reloads the grid. The all entry uses the default
        // label, the special entry a fixed title string, and any other entry its display name. A
        // null pick changes nothing.
        directoryPopup.setCallback(new DirectoryPopup.OnDirectorySelectedListener() {
            @Override
            public void onDirectorySelected(Bucket albumDirectory) {
                if (albumDirectory == null) {
                    return;
                }
                if (albumDirectory.isAll()) {
                    getBinding().tvTitle.setText(R.string.album_director_all);
                } else if (albumDirectory.isSpecial()) {
                    getBinding().tvTitle.setText("全部视频");
                } else {
                    getBinding().tvTitle.setText(albumDirectory.displayName);
                }
                currentDirectory = albumDirectory;
                if (mediaLoader != null) {
                    mediaLoader.reloadAlbum(albumDirectory);
                }
            }
        });
        if (directoryPopup != null) {
            // Closing the popup switches the title arrow back to its collapsed drawable.
            directoryPopup.setOnDismissListener(() -> resetTitleArrow(StoryAlbumActivity.this));
        }
        directorLoader = new StoryVideoAndImageAlbumDirectorLoaderManager(this);
        // Each result refreshes the popup list, then builds a new loader whose first row supplies
        // the count and cover for the popup's video entry (see DirectorCursorListener).
        directorLoader.setCallback(new AlbumDirectorLoaderManager.Callback() {

            @Override
            public void onLoaded(Cursor cursor) {
                if (directoryPopup != null) {
                    directoryPopup.updateCursor(cursor);
                }
                // Load the video-only directory to fill in the "all videos" entry
                OnlyVideoDirectorLoaderManager onlyVideoDirectorLoaderManager = new OnlyVideoDirectorLoaderManager(StoryAlbumActivity.this);
                onlyVideoDirectorLoaderManager.setCallback(new DirectorCursorListener(StoryAlbumActivity.this));
                onlyVideoDirectorLoaderManager.loadAlbums();
            }

            @Override
            public void onReset() {

            }
        });
        mediaLoader = new StoryVideoAndImageAlbumLoaderManager(this);
        // Grid rows come from this loader's cursor; on reset the controller is handed null in
        // place of the old cursor.
        mediaLoader.setCallback(new AlbumMediaLoaderManager.Callback() {

            @Override
            public void onLoaded(Cursor cursor) {
                if (selectionManager != null) {
                    selectionManager.updateCursor(cursor);
                }
            }

            @Override
            public void onReset() {
                if (selectionManager != null) {
                    selectionManager.updateCursor(null);
                }
            }
        });
        // The controller and the RecyclerView share this one adapter, so selection changes show in
        // the grid.
        AlbumGridAdapter mediaAdapter = new AlbumGridAdapter();

        selectionManager = new AlbumSelectionController();

        // The same key is read twice. getIntExtra gives 20 when the key is absent, and the bundle
        // read, with -1 as its missing marker, overrides that only when the key is present.
        // Example: newIntent(ctx, 9) gives 9, and an intent without the extra gives 20.
        maxCount = getIntent().getIntExtra("extra_max_count", 20);
        Bundle bundle = getIntent().getExtras();
        int count = bundle == null ? -1 : bundle.getInt("extra_max_count", -1);
        if (count != -1) {
            maxCount = count;
        }
        if (selectionManager != null) {
            selectionManager.init(mediaAdapter, maxCount, false, new AlbumSelectionController.SelectionListener() {

                @Override
                public void onSelectionChanged(List<AlbumItem> items) {
                    // An empty selection hides the bottom bar.
                    if (ListUtils.isEmpty(items)) {
                        getBinding().albumBottomLayout.container.setVisibility(View.GONE);
                    } else {
                        // In single-pick mode (limit 1), the first pick is processed at once and
                        // the bar is not shown. Otherwise the bar shows the count: 3 items under a
                        // limit of 20 shows the text for 3.
                        if (maxCount == 1 && items.size() == 1) {
                            processSelectedMedia();
                        } else {
                            getBinding().albumBottomLayout.tvCount.setText(getString(R.string.album_selected_count, items.size()));
                            getBinding().albumBottomLayout.container.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onLimitReached(int maxCount) {
                    ToastUtils.showShort(getString(R.string.album_selected_count_max_show, maxCount));
                }

                @Override
                public void onItemSelected(int position, AlbumItem item) {
                }
            });
        }

        final Context context = this;
        // Three fixed-size columns, spaced by R.dimen.divider_size.
        getBinding().recyclerView.setLayoutManager(new WrapContentGridLayoutManager(context, 3));
        getBinding().recyclerView.setHasFixedSize(true);
        getBinding().recyclerView.setAdapter(mediaAdapter);
        getBinding().recyclerView.addItemDecoration(new GridSpacingItemDecoration(DimensionsKt.dimen(context, R.dimen.divider_size), false));
        // Change animations are turned off only when the animator is a SimpleItemAnimator, so a
        // cell rebound on a selection change does not cross-fade. Any other animator, or none, is
        // left as it is.
        RecyclerView.ItemAnimator itemAnimator = getBinding().recyclerView.getItemAnimator();
        if (!(itemAnimator instanceof SimpleItemAnimator)) {
            itemAnimator = null;
        }
        SimpleItemAnimator animator = (SimpleItemAnimator) itemAnimator;
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }

        // Permissions are requested last. The granted action starts the directory load, and the
        // denied action shows a toast and finishes.
        permissionModel = new PermissionModel(this);
        permissionModel.requestPermissions(permissionNames(), new Function1() {

            public void configure(PermissionModel.CallbackBuilder requestBuilder) {
                requestBuilder.setGranted(new PermissionGrantedAction(StoryAlbumActivity.this));
                requestBuilder.setDenied(new PermissionDeniedAction(StoryAlbumActivity.this));
            }

            @Override
            public Object invoke(Object builder) {
                configure((PermissionModel.CallbackBuilder) builder);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Kept in a field so the preview result handler can request permissions again.
     */
    private PermissionModel permissionModel;

    /**
     * Maps each PermissionReason from AlbumPermission to its permission string in the same order;
     * an empty array gives an empty result.
     */
    private static String[] permissionNames() {
        PermissionReason[] reasons = AlbumPermission.getPermissions();
        String[] names = new String[reasons.length];
        for (int i = 0; i < reasons.length; i++) {
            names[i] = reasons[i].getPermission();
        }
        return names;
    }

    private void setupClickListeners() {
        // A title click swaps only the end drawable (index 2) for the expanded arrow, keeps the
        // start, top and bottom drawables, and shows the popup under the title bar.
        getBinding().tvTitle.setOnClickListener((View it) -> {
            getBinding().tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(getBinding().tvTitle.getCompoundDrawablesRelative()[0],
                    getBinding().tvTitle.getCompoundDrawablesRelative()[1],
                    AppCompatResources.getDrawable(getBinding().tvTitle.getContext(), R.drawable.album_arrow_p),
                    getBinding().tvTitle.getCompoundDrawablesRelative()[3]);
            if (directoryPopup != null) {

                directoryPopup.show(getBinding().titleBar);
            }
            // Each listener reports the click to the analytics helper after handling it.
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        });
        getBinding().btnBack.setOnClickListener((View it) -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        });

        // The confirm button processes only the first selected item, as single-pick mode does.
        getBinding().albumBottomLayout.btnOk.setOnClickListener((View it) -> {
            processSelectedMedia();
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        });
    }

    /**
     * Puts the collapsed arrow back as the end drawable. It is static and takes the activity so
     * the dismiss lambda can call it.
     */
    private static void resetTitleArrow(StoryAlbumActivity activity) {
        activity.getBinding().tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getBinding().tvTitle.getCompoundDrawablesRelative()[0],
                activity.getBinding().tvTitle.getCompoundDrawablesRelative()[1],
                AppCompatResources.getDrawable(activity.getBinding().tvTitle.getContext(), R.drawable.album_arrow_c),
                activity.getBinding().tvTitle.getCompoundDrawablesRelative()[3]);
    }


    @Override
    protected void onDestroy() {
        // The popup callback and dismiss listener are cleared before dismiss, so that final
        // dismiss no longer calls resetTitleArrow.
        super.onDestroy();
        if (selectionManager != null) {
            selectionManager.release();
        }
        if (directoryPopup != null) {
            if (directoryPopup != null) {
                directoryPopup.setCallback(null);
            }
            if (directoryPopup != null) {
                directoryPopup.setOnDismissListener(null);
            }
            if (directoryPopup != null) {
                directoryPopup.dismiss();
            }
        }
        Transcoder current = transcoder;
        if (current != null && current != null) {
            current.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the preview screen
        if (requestCode == 13) {
            // Missing data or an empty selection from preview does nothing. With OK, the items go
            // back to this screen's caller under extra_data and the screen closes. With any other
            // result, permissions are requested again; on grant, directories reload and the
            // returned selection is restored.
            if (data != null) {
                ArrayList<AlbumItem> selectedItems = AlbumPreviewActivity.Companion.getSelectedItems(data);
                if (ListUtils.isEmpty(selectedItems)) {
                    return;
                }
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("extra_data", selectedItems);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                if (permissionModel != null) {
                    permissionModel.requestPermissions(permissionNames(), new Function1() {

                        public void configure(PermissionModel.CallbackBuilder requestBuilder) {
                            requestBuilder.setGranted(new ResultPermissionGrantedAction(StoryAlbumActivity.this, selectedItems));
                            requestBuilder.setDenied(new ResultPermissionDeniedAction(StoryAlbumActivity.this));
                        }

                        @Override
                        public Object invoke(Object builder) {
                            configure((PermissionModel.CallbackBuilder) builder);
                            return Unit.INSTANCE;
                        }
                    });
                }
                return;
            }
            return;
        }
        // Result from the video crop screen
        if (requestCode == 111) {
            // Returning from the crop screen clears the stored media info, whatever the result
            // code.
            mediaInfo = null;
        }
    }

    /**
     * Media info of the item last sent to transcode or crop.
     */
    private MediaInfo mediaInfo;


    /**
     * Stops if no item is selected. Otherwise it copies the first item's path, name, mime type,
     * duration and id into a MediaInfo, using the path as both file and thumbnail path, and clears
     * the selection list before dispatching.
     */
    public void processSelectedMedia() {
        AlbumItem selectedItem = (AlbumItem) ListUtils.getItemSafe(selectionManager == null ? null : selectionManager.getSelectedItems(), 0);
        if (selectedItem == null) {
            return;
        }

        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.filePath = selectedItem.getPath();
        mediaInfo.thumbnailPath = selectedItem.getPath();
        mediaInfo.title = selectedItem.getName();
        mediaInfo.mimeType = selectedItem.getMimeType();
        mediaInfo.duration = selectedItem.getDuration();
        mediaInfo.id = (int) selectedItem.getId();
        this.mediaInfo = mediaInfo;

        if (selectionManager != null) {
            ArrayList items = selectionManager.getSelectedItems();
            if (items != null) {
                items.clear();
            }
        }

        // A mime type starting with image goes to the transcoder. Any other type, such as
        // video/mp4, opens the crop screen with request code 111, which onActivityResult handles.
        if (mediaInfo.mimeType.startsWith("image")) {
            transcoder = TranscoderHelp.startTransCoder(mediaInfo, this, transcoder);
            return;
        }

        AlivcSvideoEditParam defaultEditParam = EditVideoHelp.getDefaultEditParam();
        defaultEditParam.setMediaInfo(mediaInfo);
        AliyunVideoCropActivity.startCropForResult
                (this, defaultEditParam, 111);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent newIntent(Context context, int maxCount) {
            // The limit travels as the int extra extra_max_count, which setupLoaders reads back.
            Intent intent = new Intent(context, StoryAlbumActivity.class);
            intent.putExtra("extra_max_count", maxCount);
            return intent;
        }

    }

}
