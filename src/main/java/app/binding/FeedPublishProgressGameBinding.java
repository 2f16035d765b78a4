/*
 * Gives typed access to the two children of the feed_publish_progress_game_view_holder layout,
 * whose root is a ConstraintLayout. bind checks iv_cover and then iv_photo, and constructs the
 * binding only when both resolve; otherwise it throws with the missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedPublishProgressGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although its id is iv_cover, this field is a FrameLayout, so the view in the layout must be a
   * FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout ivCover;

  @NonNull
  public final ImageView ivPhoto;

  private FeedPublishProgressGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout ivCover, @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPublishProgressGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_publish_progress_game_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPublishProgressGameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // With only two lookups there are three outcomes: both are found and the binding is returned,
    // iv_cover is missing and reported, or iv_cover is present but iv_photo is missing and
    // reported.
    missingId: {
      id = R.id.iv_cover;
      FrameLayout ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new FeedPublishProgressGameBinding((ConstraintLayout) rootView, ivCover, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
