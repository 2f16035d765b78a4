/*
 * Binds the poster preview screen: a FrameLayout root holding a back button, a subsampling scale
 * image view for the picture and an inner FrameLayout. Both inflate overloads funnel into bind.
 * bind resolves all three children by id and only then builds the holder, so the fields are never
 * null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedPosterPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final SubsamplingScaleImageView photoView;

  /**
   * Unlike rootView, this is found among the root's children by R.id.layout. It is therefore a
   * separate view from getRoot(), even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout contentLayout;

  private FeedPosterPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull SubsamplingScaleImageView photoView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.photoView = photoView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPosterPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPosterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_poster_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPosterPreviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // If btn_back and iv_photo resolve but layout does not, id is R.id.layout when the break
    // happens, and the exception names that resource.
    missingId: {
      id = R.id.btn_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      SubsamplingScaleImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Every child has been found at this point, but the root itself must still be a FrameLayout
      // or the cast throws.
      return new FeedPosterPreviewBinding((FrameLayout) rootView, backButton, photoView,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
