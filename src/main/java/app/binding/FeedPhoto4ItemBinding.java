/*
 * Inflates R.layout.feed_photo_4_item and binds four ScaleImageView slots and the tvMore text view
 * from it. inflate adds the new root to the parent only when asked, then always calls bind, which
 * checks iv_photo_1 to iv_photo_4 and then tv_more, stopping at the first one absent. Only the
 * three-argument inflate exists, so callers always pass a parent argument, which may be null when
 * attachToParent is false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class FeedPhoto4ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleImageView ivPhoto1;

  @NonNull
  public final ScaleImageView ivPhoto2;

  @NonNull
  public final ScaleImageView ivPhoto3;

  @NonNull
  public final ScaleImageView ivPhoto4;

  @NonNull
  public final TextView tvMore;

  private FeedPhoto4ItemBinding(@NonNull LinearLayout rootView, @NonNull ScaleImageView ivPhoto1,
      @NonNull ScaleImageView ivPhoto2, @NonNull ScaleImageView ivPhoto3,
      @NonNull ScaleImageView ivPhoto4, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhoto4ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching, so the return value is the item's own
    // root; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.feed_photo_4_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhoto4ItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_photo_1;
      ScaleImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo_2;
      ScaleImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_photo_3;
      ScaleImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.iv_photo_4;
      ScaleImageView ivPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto4 == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after all five
      // lookups have passed.
      return new FeedPhoto4ItemBinding((LinearLayout) rootView, ivPhoto1, ivPhoto2, ivPhoto3,
          ivPhoto4,
          tvMore);
    }
    // id is the last one tried, for example the tv_more id when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
