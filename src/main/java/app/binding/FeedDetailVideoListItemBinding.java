/*
 * Holds typed references to the views of the feed_detail_video_list_item layout. inflate builds
 * the tree and hands it to bind, which checks the four required children in a fixed order and
 * stops at the first that is absent. Only when all are found does the private constructor store
 * them. The root view is stored twice, as rootView and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.WeightFrameLayout;

public final class FeedDetailVideoListItemBinding implements ViewBinding {
  @NonNull
  private final WeightFrameLayout rootView;

  @NonNull
  public final WeightFrameLayout container;

  @NonNull
  public final WeightFrameLayout flMediaPlayView;

  @NonNull
  public final ImageView ivImageDetail;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final TextView tvTime;

  private FeedDetailVideoListItemBinding(@NonNull WeightFrameLayout rootView,
      @NonNull WeightFrameLayout container, @NonNull WeightFrameLayout flMediaPlayView,
      @NonNull ImageView ivImageDetail, @NonNull ImageView ivPlayIcon, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.container = container;
    this.flMediaPlayView = flMediaPlayView;
    this.ivImageDetail = ivImageDetail;
    this.ivPlayIcon = ivPlayIcon;
    this.tvTime = tvTime;
  }

  @NonNull
  @Override
  public WeightFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedDetailVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.feed_detail_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailVideoListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The container is the root itself, cast directly rather than looked up by id. A root of
      // another type fails here with ClassCastException before any id is checked.
      WeightFrameLayout container = (WeightFrameLayout) rootView;

      id = R.id.fl_media_play_view;
      WeightFrameLayout flMediaPlayView = ViewBindings.findChildViewById(rootView, id);
      if (flMediaPlayView == null) {
        break missingId;
      }

      id = R.id.iv_image_detail;
      ImageView ivImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivImageDetail == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new FeedDetailVideoListItemBinding((WeightFrameLayout) rootView, container,
          flMediaPlayView, ivImageDetail, ivPlayIcon, tvTime);
    }
    // Example: if both fl_media_play_view and tv_time are absent, the first break leaves id at
    // fl_media_play_view, so only that name appears in the message. getResourceName returns the
    // full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
