/*
 * Wraps the feed_detail_photo_list_item layout, whose root, a WeightImageView, is itself the only
 * bound view. bind does no child lookups: it checks for null and casts the root, so photo and
 * getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.WeightImageView;

import androidx.viewbinding.ViewBinding;

public final class FeedDetailPhotoListItemBinding implements ViewBinding {
  @NonNull
  private final WeightImageView rootView;

  @NonNull
  public final WeightImageView photo;

  private FeedDetailPhotoListItemBinding(@NonNull WeightImageView rootView,
      @NonNull WeightImageView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public WeightImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedDetailPhotoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_detail_photo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailPhotoListItemBinding bind(@NonNull View rootView) {
    // The null check is explicit because the casts below accept null, and the holder would
    // otherwise carry null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    WeightImageView photo = (WeightImageView) rootView;

    return new FeedDetailPhotoListItemBinding((WeightImageView) rootView, photo);
  }
}
