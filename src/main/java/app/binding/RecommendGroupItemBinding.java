/*
 * Binds a recommended-group list item whose root is a LinearLayout. inflate loads the item layout,
 * and bind collects five children in a fixed order: a WeightFrameLayout, a cover image, two views
 * typed only as View, and an update-count text. If any of them is missing, bind throws instead of
 * returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.WeightFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WeightFrameLayout flOutLayout;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed only as View, so callers get just the base View API for this child and for
   * ivViewPaddingRight.
   */
  @NonNull
  public final View ivViewPadding;

  @NonNull
  public final View ivViewPaddingRight;

  @NonNull
  public final TextView tvUpdateCount;

  private RecommendGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull WeightFrameLayout flOutLayout, @NonNull ImageView ivCover,
      @NonNull View ivViewPadding, @NonNull View ivViewPaddingRight,
      @NonNull TextView tvUpdateCount) {
    this.rootView = rootView;
    this.flOutLayout = flOutLayout;
    this.ivCover = ivCover;
    this.ivViewPadding = ivViewPadding;
    this.ivViewPaddingRight = ivViewPaddingRight;
    this.tvUpdateCount = tvUpdateCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the item
    // from the parent without adding it. With attachToParent true the item is added below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_group_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null result breaks out with id naming it, so later ids
    // are never checked.
    missingId: {
      id = R.id.fl_out_layout;
      WeightFrameLayout flOutLayout = (WeightFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flOutLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_view_padding;
      View ivViewPadding = ViewBindings.findChildViewById(rootView, id);
      if (ivViewPadding == null) {
        break missingId;
      }

      id = R.id.iv_view_padding_right;
      View ivViewPaddingRight = ViewBindings.findChildViewById(rootView, id);
      if (ivViewPaddingRight == null) {
        break missingId;
      }

      id = R.id.tv_update_count;
      TextView tvUpdateCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateCount == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new RecommendGroupItemBinding((LinearLayout) rootView, flOutLayout, ivCover,
          ivViewPadding, ivViewPaddingRight, tvUpdateCount);
    }
    // Reached only through a break. For example, if tv_update_count is absent, the four earlier
    // lookups succeed and the message names tv_update_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
