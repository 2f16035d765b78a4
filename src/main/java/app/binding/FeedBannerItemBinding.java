/*
 * Binds a banner list item whose root is a ScaleFrameLayout holding a cancel ImageView and a photo
 * ImageView. inflate inflates the item unattached, adds it to the parent only when asked, and
 * calls bind. bind finds btn_cancel and then iv_photo, and throws a NullPointerException with the
 * resource name of the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleFrameLayout;

public final class FeedBannerItemBinding implements ViewBinding {
  @NonNull
  private final ScaleFrameLayout rootView;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView photo;

  /**
   * container holds the same object as the root, because bind passes rootView for both.
   */
  @NonNull
  public final ScaleFrameLayout container;

  private FeedBannerItemBinding(@NonNull ScaleFrameLayout rootView,
      @NonNull ImageView cancelImage, @NonNull ImageView photo,
      @NonNull ScaleFrameLayout container) {
    this.rootView = rootView;
    this.cancelImage = cancelImage;
    this.photo = photo;
    this.container = container;
  }

  @Override
  @NonNull
  public ScaleFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached by the inflater; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.feed_banner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBannerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // btn_cancel is read as an ImageView here, so a view of another class with that id throws
      // ClassCastException instead of the missing-view error.
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // No lookup is done for container, so it can never be the reported missing id. It fails only
      // with ClassCastException, if the root is not a ScaleFrameLayout.
      ScaleFrameLayout container = (ScaleFrameLayout) rootView;

      return new FeedBannerItemBinding((ScaleFrameLayout) rootView, cancelImage, photo, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
