/*
 * Binds a LinearLayout list item holding two ScaleImageView photos, exposed as ivPhoto1 and
 * ivPhoto2. inflate builds the view tree and passes its root to bind, which resolves both images
 * by ID and throws when either is absent. Only the three-argument inflate is offered, so callers
 * always state a parent and whether to attach.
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

public final class FeedPhoto2ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleImageView ivPhoto1;

  @NonNull
  public final ScaleImageView ivPhoto2;

  private FeedPhoto2ItemBinding(@NonNull LinearLayout rootView, @NonNull ScaleImageView ivPhoto1,
      @NonNull ScaleImageView ivPhoto2) {
    this.rootView = rootView;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhoto2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the item root, not parent; the optional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.feed_photo_2_item, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhoto2ItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Both photos are required. A layout with only one image fails here rather than leaving
      // ivPhoto2 null.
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FeedPhoto2ItemBinding((LinearLayout) rootView, ivPhoto1, ivPhoto2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
