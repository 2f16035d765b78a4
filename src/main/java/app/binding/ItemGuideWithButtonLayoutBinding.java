/*
 * Binds item_guide_with_button_layout by locating its one required image child below the given
 * root. inflate builds a detached tree and feeds it straight into bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * Views of item_guide_with_button_layout: the media image.
 */
public final class ItemGuideWithButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivImageMedia;

  private ItemGuideWithButtonLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivImageMedia) {
    this.rootView = rootView;
    this.ivImageMedia = ivImageMedia;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideWithButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new root is not attached anywhere and the caller must add it to a
    // view hierarchy itself.
    return bind(inflater.inflate(R.layout.item_guide_with_button_layout, null, false));
  }

  @NonNull
  public static ItemGuideWithButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every missing-view path one shared exit; with a single lookup, id
    // can only be iv_image_media when the throw is reached.
    missingId: {
      id = R.id.iv_image_media;
      // The assignment casts the found view to ImageView, so a child with this id of another class
      // fails with ClassCastException rather than returning null.
      ImageView ivImageMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivImageMedia == null) {
        break missingId;
      }

      return new ItemGuideWithButtonLayoutBinding(rootView, ivImageMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
