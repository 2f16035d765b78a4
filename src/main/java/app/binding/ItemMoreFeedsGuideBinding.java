/*
 * Binds the more-feeds guide item, a RelativeLayout holding four photo images, two rounded
 * containers and a title and subtitle. inflate builds the tree from item_more_feeds_guide_layout
 * and then calls bind. bind checks eight ids in order and throws a NullPointerException naming the
 * first missing one. The private constructor means every instance has all eight views resolved.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundLinearLayout;
import cn.com.cybetix.soda.app.widget.WeightImageView;

public final class ItemMoreFeedsGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four photo fields map to iv_photo1 through iv_photo4 in order, and all four are required
   * even if a caller shows fewer.
   */
  @NonNull
  public final WeightImageView photo1;

  @NonNull
  public final WeightImageView photo2;

  @NonNull
  public final WeightImageView photo3;

  @NonNull
  public final WeightImageView photo4;

  /**
   * roundLayout comes from ll_round_layout.
   */
  @NonNull
  public final RoundLinearLayout roundLayout;

  /**
   * tempLayout is bound from id temp_1, and like roundLayout it must be a RoundLinearLayout.
   */
  @NonNull
  public final RoundLinearLayout tempLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemMoreFeedsGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull WeightImageView photo1, @NonNull WeightImageView photo2,
      @NonNull WeightImageView photo3, @NonNull WeightImageView photo4,
      @NonNull RoundLinearLayout roundLayout, @NonNull RoundLinearLayout tempLayout,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.photo4 = photo4;
    this.roundLayout = roundLayout;
    this.tempLayout = tempLayout;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreFeedsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_more_feeds_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreFeedsGuideBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // findChildViewById is generic, so the declared type of each local is checked on assignment.
      // A view of the wrong type under an id throws ClassCastException instead of reaching the
      // missing-id path.
      id = R.id.iv_photo1;
      WeightImageView photo1 = ViewBindings.findChildViewById(rootView, id);
      if (photo1 == null) {
        break missingId;
      }

      id = R.id.iv_photo2;
      WeightImageView photo2 = ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.iv_photo3;
      WeightImageView photo3 = ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      id = R.id.iv_photo4;
      WeightImageView photo4 = ViewBindings.findChildViewById(rootView, id);
      if (photo4 == null) {
        break missingId;
      }

      id = R.id.ll_round_layout;
      RoundLinearLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      // temp_1 is checked after the four photos and ll_round_layout. It is reported only if all of
      // those were found.
      id = R.id.temp_1;
      RoundLinearLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root must be a RelativeLayout or the cast
      // throws.
      return new ItemMoreFeedsGuideBinding((RelativeLayout) rootView, photo1, photo2, photo3,
          photo4, roundLayout, tempLayout, subTitle, title);
    }
    // Example: with iv_photo1 to iv_photo3 found and iv_photo4 absent, id holds R.id.iv_photo4
    // here, so the message names iv_photo4 and the remaining four ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
