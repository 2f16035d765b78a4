/*
 * Binds three ScaleImageView photo slots inside a LinearLayout root for the three-photo feed item.
 * inflate creates the layout without attaching it, optionally adds it to the parent, and passes
 * the root to bind. bind resolves iv_photo_1, iv_photo_2 and iv_photo_3 in that order and throws
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Photo3ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleImageView ivPhoto1;

  @NonNull
  public final ScaleImageView ivPhoto2;

  @NonNull
  public final ScaleImageView ivPhoto3;

  private Photo3ItemBinding(@NonNull LinearLayout rootView, @NonNull ScaleImageView ivPhoto1,
      @NonNull ScaleImageView ivPhoto2, @NonNull ScaleImageView ivPhoto3) {
    this.rootView = rootView;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Photo3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets its layout params apply while still returning the item
    // root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.feed_photo_3_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Photo3ItemBinding bind(@NonNull View rootView) {
    int id;
    // All three photos are required, so a layout with only two of them fails on iv_photo_3.
    missingId: {
      id = R.id.iv_photo_1;
      ScaleImageView ivPhoto1 = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo_2;
      ScaleImageView ivPhoto2 = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_photo_3;
      ScaleImageView ivPhoto3 = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      return new Photo3ItemBinding((LinearLayout) rootView, ivPhoto1, ivPhoto2, ivPhoto3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
