package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.WeightSubsamplingScaleImageView;

import androidx.viewbinding.ViewBinding;

public final class FeedDetailLongPhotoItemBinding implements ViewBinding {
  private final WeightSubsamplingScaleImageView rootView;

  public final WeightSubsamplingScaleImageView image;

  private FeedDetailLongPhotoItemBinding(WeightSubsamplingScaleImageView rootView,
      WeightSubsamplingScaleImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public WeightSubsamplingScaleImageView getRoot() {
    return rootView;
  }

  public static FeedDetailLongPhotoItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root also serves as the image field. A root of any other type fails this cast with a
    // ClassCastException rather than the missing-view error the other bindings throw.
    WeightSubsamplingScaleImageView image = (WeightSubsamplingScaleImageView) rootView;
    return new FeedDetailLongPhotoItemBinding((WeightSubsamplingScaleImageView) rootView, image);
  }

  public static FeedDetailLongPhotoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_detail_long_photo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
