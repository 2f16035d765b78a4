/*
 * Binds a publish list item: a LinearLayout root containing a RoundFrameLayout named flRedPoint,
 * an icon ImageView and an AppCompatTextView for the type label. inflate creates the tree from
 * feed_publish_list_item and hands its root to bind, which finds the three children in a fixed
 * order and throws on the first one absent. Callers keep the returned binding and reuse its fields
 * instead of repeated view lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedPublishItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundFrameLayout flRedPoint;

  @NonNull
  public final ImageView ivPublishIcon;

  @NonNull
  public final AppCompatTextView tvPublishType;

  private FeedPublishItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundFrameLayout flRedPoint, @NonNull ImageView ivPublishIcon,
      @NonNull AppCompatTextView tvPublishType) {
    this.rootView = rootView;
    this.flRedPoint = flRedPoint;
    this.ivPublishIcon = ivPublishIcon;
    this.tvPublishType = tvPublishType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPublishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching inside inflate would make it return
    // parent instead of the item root.
    View root = inflater.inflate(R.layout.feed_publish_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPublishItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookup order is flRedPoint, ivPublishIcon, tvPublishType; if several are absent, only the
    // first in this order is named.
    missingId: {
      id = R.id.fl_red_point;
      RoundFrameLayout flRedPoint = (RoundFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_publish_icon;
      ImageView ivPublishIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPublishIcon == null) {
        break missingId;
      }

      id = R.id.tv_publish_type;
      AppCompatTextView tvPublishType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublishType == null) {
        break missingId;
      }

      return new FeedPublishItemBinding((LinearLayout) rootView, flRedPoint, ivPublishIcon,
          tvPublishType);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/tv_publish_type when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
