/*
 * Resolves a photo grid whose image slots are looked up by id under the ConstraintLayout root, in
 * slot order 1, 2, 3. bind is the only way to build an instance, and it throws naming the first
 * slot it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * The first three photo slots of a photo grid. Has no inflate: it binds a grid that already
 * exists, whose root is the ConstraintLayout container.
 */
public final class PhotoGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  private PhotoGridBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoto1,
      @NonNull ImageView ivPhoto2, @NonNull ImageView ivPhoto3) {
    this.rootView = rootView;
    this.container = rootView;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Slots are checked in order, so when slots 1 and 2 are both absent the exception names
      // iv_photo_1 only.
      id = R.id.iv_photo_1;
      ImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo_2;
      ImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_photo_3;
      ImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      // Children with other ids are not checked; only these three slots are required.
      return new PhotoGridBinding((ConstraintLayout) rootView, ivPhoto1, ivPhoto2, ivPhoto3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
