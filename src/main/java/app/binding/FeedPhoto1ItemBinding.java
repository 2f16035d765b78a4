/*
 * Binds the feed_photo_1_item layout, whose root WeightFrameLayout is exposed both as rootView and
 * as container, to its single WeightImageView child iv_photo_1. inflate hands the new tree to
 * bind, which throws if the image view is absent, so a built instance always has both references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.WeightFrameLayout;
import cn.com.cybetix.soda.app.widget.WeightImageView;

public final class FeedPhoto1ItemBinding implements ViewBinding {
  @NonNull
  private final WeightFrameLayout rootView;

  @NonNull
  public final WeightFrameLayout container;

  @NonNull
  public final WeightImageView ivPhoto1;

  private FeedPhoto1ItemBinding(@NonNull WeightFrameLayout rootView,
      @NonNull WeightFrameLayout container, @NonNull WeightImageView ivPhoto1) {
    this.rootView = rootView;
    this.container = container;
    this.ivPhoto1 = ivPhoto1;
  }

  @Override
  @NonNull
  public WeightFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhoto1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_photo_1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhoto1ItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Taken from the root by a cast instead of an id lookup, so container and getRoot() return
      // the same object.
      WeightFrameLayout container = (WeightFrameLayout) rootView;

      id = R.id.iv_photo_1;
      WeightImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      return new FeedPhoto1ItemBinding((WeightFrameLayout) rootView, container, ivPhoto1);
    }
    // Reached only by the break, when iv_photo_1 is missing. id still holds that resource, and its
    // name is put into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
