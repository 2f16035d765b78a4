/*
 * Wraps the feed_media_grade_photo_list_item layout: a FrameLayout root that holds a remove
 * ImageButton and a ScaleImageView. inflate builds the tree and calls bind, which finds both
 * children by id, stops at the first one missing and otherwise builds the holder. The root is
 * exposed twice, through getRoot and through the public field root.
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
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedMediaGradePhotoListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final ScaleImageView ivPhoto;

  @NonNull
  public final FrameLayout root;

  private FeedMediaGradePhotoListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnRemove, @NonNull ScaleImageView ivPhoto, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivPhoto = ivPhoto;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedMediaGradePhotoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_media_grade_photo_list_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedMediaGradePhotoListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.btn_remove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ScaleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // root needs no lookup: it is the same view as rootView, cast once more to FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new FeedMediaGradePhotoListItemBinding((FrameLayout) rootView, btnRemove, ivPhoto,
          root);
    }
    // This is reached only through a break, so id names the first of btn_remove and iv_photo that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
