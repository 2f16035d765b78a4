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
import cn.com.cybetix.soda.app.evolution.model.AlbumPermissions;
import cn.com.cybetix.soda.app.evolution.model.PermissionModel;
import cn.com.cybetix.soda.app.utils.ListUtils;
import cn.com.cybetix.soda.app.utils.IntentStarter;
import cn.com.cybetix.soda.app.utils.StatusBarUtils;
import com.blankj.utilcode.util.ToastUtils;
import cn.com.cybetix.soda.app.widget.SpacingItemDecoration;
import cn.com.cybetix.soda.app.widget.WrapContentGridLayoutManager;
import cn.com.cybetix.soda.databinding.StoryAlbumBinding;
import cn.com.cybetix.soda.framework.album.entity.AlbumDirectory;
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
    public static final Companion Companion = new Companion();

    private final Lazy binding = LazyKt.lazy(new Function0() {
        public final StoryAlbumBinding createBinding() {
            return StoryAlbumBinding.inflate(getLayoutInflater());
        }

        @Override
        public Object invoke() { return createBinding(); }
    });


    private AlbumMediaLoaderManager mediaLoader;
    private AlbumDirectoryPopup directoryPopup;
    private AlbumSelectionController selectionManager;
    private AlbumDirectory currentDirectory;
    private int maxCount;
    private AlbumDirectorLoaderManager directorLoader;

    private Transcoder transcoder;

    public static Intent newIntent(Context context, int maxCount) {
        return Companion.newIntent(context, maxCount);
    }

    public final StoryAlbumBinding getBinding() {
        return (StoryAlbumBinding) binding.getValue();
    }

    public final AlbumDirectoryPopup getDirectoryPopup() {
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
        StatusBarUtils.applyImmersiveStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this);
        getBinding().tvTitle.setText(R.string.album_director_all);
        setupLoaders();
        setupClickListeners();
    }


    private void setupLoaders() {
        directoryPopup = new AlbumDirectoryPopup(this);
        directoryPopup.setDirectoryListener(new AlbumDirectoryPopup.DirectoryListener() {
            @Override
            public void onDirectorySelected(AlbumDirectory albumDirectory) {
                if (albumDirectory == null) {
                    return;
                }
                if (albumDirectory.isAll()) {
                    getBinding().tvTitle.setText(R.string.album_director_all);
                } else if (albumDirectory.isVideo()) {
                    getBinding().tvTitle.setText("全部视频");
                } else {
                    getBinding().tvTitle.setText(albumDirectory.name);
                }
                currentDirectory = albumDirectory;
                if (mediaLoader != null) {
                    mediaLoader.setDirectory(albumDirectory);
                }
            }
        });
        if (directoryPopup != null) {
            directoryPopup.setOnDismissCallback(() -> resetTitleArrow(StoryAlbumActivity.this));
        }
        directorLoader = new StoryVideoAndImageAlbumDirectorLoaderManager(this);
        directorLoader.setCallback(new AlbumDirectorLoaderManager.Callback() {

            @Override
            public void onLoaded(Cursor cursor) {
                if (directoryPopup != null) {
                    directoryPopup.setDirectories(cursor);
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
        AlbumMediaAdapter mediaAdapter = new AlbumMediaAdapter();

        selectionManager = new AlbumSelectionController();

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
                    if (ListUtils.isEmpty(items)) {
                        getBinding().bottomBar.container.setVisibility(View.GONE);
                    } else {
                        if (maxCount == 1 && items.size() == 1) {
                            processSelectedMedia();
                        } else {
                            getBinding().bottomBar.tvSelectedCount.setText(getString(R.string.album_selected_count, items.size()));
                            getBinding().bottomBar.container.setVisibility(View.VISIBLE);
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
        getBinding().recyclerView.setLayoutManager(new WrapContentGridLayoutManager(context, 3));
        getBinding().recyclerView.setHasFixedSize(true);
        getBinding().recyclerView.setAdapter(mediaAdapter);
        getBinding().recyclerView.addItemDecoration(new SpacingItemDecoration(DimensionsKt.dimen(context, R.dimen.divider_size), false));
        RecyclerView.ItemAnimator itemAnimator = getBinding().recyclerView.getItemAnimator();
        if (!(itemAnimator instanceof SimpleItemAnimator)) {
            itemAnimator = null;
        }
        SimpleItemAnimator animator = (SimpleItemAnimator) itemAnimator;
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }

        permissionModel = new PermissionModel(this);
        permissionModel.request(AlbumPermissions.getPermissions(), new Function1() {

            public void configure(PermissionModel.RequestBuilder requestBuilder) {
                requestBuilder.onGranted(new PermissionGrantedAction(StoryAlbumActivity.this));
                requestBuilder.onDenied(new PermissionDeniedAction(StoryAlbumActivity.this));
            }

            @Override
            public Object invoke(Object p1) {
                configure((PermissionModel.RequestBuilder) p1);
                return Unit.INSTANCE;
            }
        });
    }

    private PermissionModel permissionModel;

    private void setupClickListeners() {
        getBinding().tvTitle.setOnClickListener((View it) -> {
            getBinding().tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(getBinding().tvTitle.getCompoundDrawablesRelative()[0],
                    getBinding().tvTitle.getCompoundDrawablesRelative()[1],
                    AppCompatResources.getDrawable(getBinding().tvTitle.getContext(), R.drawable.album_arrow_p),
                    getBinding().tvTitle.getCompoundDrawablesRelative()[3]);
            if (directoryPopup != null) {

                directoryPopup.show(getBinding().popupAnchor);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        });
        getBinding().ivBack.setOnClickListener((View it) -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        });

        getBinding().bottomBar.btnConfirm.setOnClickListener((View it) -> {
            processSelectedMedia();
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        });
    }

    private static void resetTitleArrow(StoryAlbumActivity this$0) {
        this$0.getBinding().tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(this$0.getBinding().tvTitle.getCompoundDrawablesRelative()[0],
                this$0.getBinding().tvTitle.getCompoundDrawablesRelative()[1],
                AppCompatResources.getDrawable(this$0.getBinding().tvTitle.getContext(), R.drawable.album_arrow_c),
                this$0.getBinding().tvTitle.getCompoundDrawablesRelative()[3]);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (selectionManager != null) {
            selectionManager.release();
        }
        if (directoryPopup != null) {
            if (directoryPopup != null) {
                directoryPopup.setDirectoryListener(null);
            }
            if (directoryPopup != null) {
                directoryPopup.setOnDismissCallback(null);
            }
            if (directoryPopup != null) {
                directoryPopup.release();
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
            if (data != null) {
                ArrayList<AlbumItem> selectedItems = AlbumPreviewActivity.Companion.getSelectedItems(data);
                if (ListUtils.isEmpty(selectedItems)) {
                    return;
                }
                if (resultCode == -1) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("extra_data", selectedItems);
                    setResult(-1, intent);
                    finish();
                    return;
                }
                if (permissionModel != null) {
                    permissionModel.request(AlbumPermissions.getPermissions(), new Function1() {

                        public void configure(PermissionModel.RequestBuilder requestBuilder) {
                            requestBuilder.onGranted(new ResultPermissionGrantedAction(StoryAlbumActivity.this, selectedItems));
                            requestBuilder.onDenied(new ResultPermissionDeniedAction(StoryAlbumActivity.this));
                        }

                        @Override
                        public Object invoke(Object p1) {
                            configure((PermissionModel.RequestBuilder) p1);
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
            mediaInfo = null;
        }
    }

    private MediaInfo mediaInfo;


    public void processSelectedMedia() {
        AlbumItem selectedItem = (AlbumItem) ListUtils.getItemSafe(selectionManager == null ? null : selectionManager.getSelectedItems(), 0);
        if (selectedItem == null) {
            return;
        }

        MediaInfo mediaInfo = MediaInfo.createFromAlbum(selectedItem);
        this.mediaInfo = mediaInfo;

        if (selectionManager != null) {
            ArrayList items = selectionManager.getSelectedItems();
            if (items != null) {
                items.clear();
            }
        }

        if (mediaInfo.mimeType.startsWith("image")) {
            transcoder = TranscoderHelp.startTransCoder(mediaInfo, this, transcoder);
            return;
        }

        AlivcSvideoEditParam defaultEditParam = EditVideoHelp.getDefaultEditParam();
        defaultEditParam.setMediaInfo(mediaInfo);
        AliyunVideoCropActivity.startCropForResult
                (new IntentStarter.IntentContext(this), defaultEditParam, 111);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent newIntent(Context context, int maxCount) {
            Intent intent = new Intent(context, StoryAlbumActivity.class);
            intent.putExtra("extra_max_count", maxCount);
            return intent;
        }

    }

}
