/*
 * Wraps the brand and POI guide item layout: a RelativeLayout root with three photo ImageViews, a
 * rounded container and title and subtitle texts. The inflate method builds the view tree and
 * hands its root to bind. bind looks up all six children by id and only then calls the private
 * constructor, so every public field is non-null. A missing child ends binding with a
 * NullPointerException that names the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundLinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrandPoiGuideBinding implements ViewBinding {
  /**
   * Held as RelativeLayout because bind casts the root to that class; a root of any other class
   * makes bind throw ClassCastException.
   */
  private final RelativeLayout rootView;

  public final ImageView photo1;

  public final ImageView photo2;

  public final ImageView photo3;

  public final RoundLinearLayout roundLayout;

  public final TextView subTitle;

  public final TextView title;

  private BrandPoiGuideBinding(RelativeLayout rootView, ImageView photo1,
      ImageView photo2, ImageView photo3,
      RoundLinearLayout roundLayout, TextView subTitle,
      TextView title) {
    this.rootView = rootView;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.roundLayout = roundLayout;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BrandPoiGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item's own root rather than parent; parent, when given,
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.item_brand_and_poi_guide_layout, parent, false);
    // Manual attaching requires a non-null parent; with false the caller decides where the root
    // goes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BrandPoiGuideBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order, photo1 through title, so if both iv_photo2 and tv_title are
      // missing only iv_photo2 is reported.
      id = R.id.iv_photo1;
      ImageView photo1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo1 == null) {
        break missingId;
      }

      id = R.id.iv_photo2;
      ImageView photo2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.iv_photo3;
      ImageView photo3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      id = R.id.ll_round_layout;
      RoundLinearLayout roundLayout = (RoundLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BrandPoiGuideBinding((RelativeLayout) rootView, photo1, photo2, photo3,
          roundLayout, subTitle, title);
    }
    // getResourceName turns the numeric id back into its package:id/name string for the message;
    // this only runs after a break, with id set to the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
