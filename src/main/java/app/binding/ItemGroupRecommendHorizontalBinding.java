/*
 * Binds the item_group_recommend_horizontal_layout layout to typed fields: a LinearLayout root, a
 * WeightFrameLayout, a cover image, two spacer views and an update-count text. inflate creates the
 * tree and passes it to bind, which finds the five children by id in order. The binding is built
 * only if all five are present. A missing child makes bind throw a NullPointerException that names
 * its resource, so returned bindings never hold nulls.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.WeightFrameLayout;

public final class ItemGroupRecommendHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WeightFrameLayout flOutLayout;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as plain View. It and ivViewPaddingRight are found by the ids iv_view_padding and
   * iv_view_padding_right.
   */
  @NonNull
  public final View ivViewPadding;

  @NonNull
  public final View ivViewPaddingRight;

  @NonNull
  public final TextView tvUpdateCount;

  private ItemGroupRecommendHorizontalBinding(@NonNull LinearLayout rootView,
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
  public static ItemGroupRecommendHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. A null parent combined with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.item_group_recommend_horizontal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupRecommendHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup so the break carries the missing one to the error path below.
    missingId: {
      id = R.id.fl_out_layout;
      WeightFrameLayout flOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (flOutLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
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
      TextView tvUpdateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ItemGroupRecommendHorizontalBinding((LinearLayout) rootView, flOutLayout, ivCover,
          ivViewPadding, ivViewPaddingRight, tvUpdateCount);
    }
    // If iv_cover is absent, only fl_out_layout has been found, id holds R.id.iv_cover, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
