/*
 * Binds the item_feed_list_play_view layout, a FrameLayout root holding a ProgressBar, a progress
 * TextView and a TextureView, into final fields. inflate, with or without a parent, produces the
 * tree and passes it to bind. bind checks the three ids in order and either builds the instance or
 * throws a NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class ItemFeedListPlayViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbPlayProgress;

  @NonNull
  public final TextView tvProgressTime;

  /**
   * A TextureView draws only after its SurfaceTexture becomes available, which is reported through
   * its SurfaceTextureListener; binding just stores the reference.
   */
  @NonNull
  public final TextureView videoTextureview;

  private ItemFeedListPlayViewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbPlayProgress, @NonNull TextView tvProgressTime,
      @NonNull TextureView videoTextureview) {
    this.rootView = rootView;
    this.pbPlayProgress = pbPlayProgress;
    this.tvProgressTime = tvProgressTime;
    this.videoTextureview = videoTextureview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedListPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, addView is skipped and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedListPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_list_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedListPlayViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pb_play_progress;
      ProgressBar pbPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbPlayProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_time;
      TextView tvProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTime == null) {
        break missingId;
      }

      id = R.id.video_textureview;
      TextureView videoTextureview = ViewBindings.findChildViewById(rootView, id);
      if (videoTextureview == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all three children were found.
      return new ItemFeedListPlayViewBinding((FrameLayout) rootView, pbPlayProgress, tvProgressTime,
          videoTextureview);
    }
    // For example, a layout lacking only tv_progress_time leaves id at that resource:
    // pb_play_progress passed and the walk stopped before video_textureview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
