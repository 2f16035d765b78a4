/*
 * Binds an already inflated poster view whose root is a ThemePosterOutLayout holding twelve
 * WeightImageViews, iv_photo_1 to iv_photo_12. There is no inflate method, so the caller supplies
 * the hierarchy and passes its root to bind. bind looks the twelve IDs up in the order 1, 10, 11,
 * 12, then 2 through 9, and the first missing one ends the search with a NullPointerException
 * naming it. The root is stored twice, as rootView for getRoot and as the public root field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ThemePosterOutLayout;
import cn.com.cybetix.soda.app.widget.WeightImageView;

public final class ThemePosterBinding implements ViewBinding {
  @NonNull
  private final ThemePosterOutLayout rootView;

  /**
   * The fields follow the same order as the lookups, 1, then 10 to 12, then 2 to 9, not numeric
   * order; the constructor's parameters use that order too, so adding a photo means keeping bind's
   * argument list aligned with it.
   */
  @NonNull
  public final WeightImageView ivPhoto1;

  @NonNull
  public final WeightImageView ivPhoto10;

  @NonNull
  public final WeightImageView ivPhoto11;

  @NonNull
  public final WeightImageView ivPhoto12;

  @NonNull
  public final WeightImageView ivPhoto2;

  @NonNull
  public final WeightImageView ivPhoto3;

  @NonNull
  public final WeightImageView ivPhoto4;

  @NonNull
  public final WeightImageView ivPhoto5;

  @NonNull
  public final WeightImageView ivPhoto6;

  @NonNull
  public final WeightImageView ivPhoto7;

  @NonNull
  public final WeightImageView ivPhoto8;

  @NonNull
  public final WeightImageView ivPhoto9;

  /**
   * The same object as rootView, exposed publicly with its ThemePosterOutLayout type.
   */
  @NonNull
  public final ThemePosterOutLayout root;

  private ThemePosterBinding(@NonNull ThemePosterOutLayout rootView,
      @NonNull WeightImageView ivPhoto1, @NonNull WeightImageView ivPhoto10,
      @NonNull WeightImageView ivPhoto11, @NonNull WeightImageView ivPhoto12,
      @NonNull WeightImageView ivPhoto2, @NonNull WeightImageView ivPhoto3,
      @NonNull WeightImageView ivPhoto4, @NonNull WeightImageView ivPhoto5,
      @NonNull WeightImageView ivPhoto6, @NonNull WeightImageView ivPhoto7,
      @NonNull WeightImageView ivPhoto8, @NonNull WeightImageView ivPhoto9,
      @NonNull ThemePosterOutLayout root) {
    this.rootView = rootView;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto10 = ivPhoto10;
    this.ivPhoto11 = ivPhoto11;
    this.ivPhoto12 = ivPhoto12;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.ivPhoto5 = ivPhoto5;
    this.ivPhoto6 = ivPhoto6;
    this.ivPhoto7 = ivPhoto7;
    this.ivPhoto8 = ivPhoto8;
    this.ivPhoto9 = ivPhoto9;
    this.root = root;
  }

  @Override
  @NonNull
  public ThemePosterOutLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemePosterBinding bind(@NonNull View rootView) {
    // Holds the ID under test, so when a lookup fails it still names that view: with iv_photo_1
    // present but iv_photo_10 missing, id is R.id.iv_photo_10 at the break and the message reports
    // it, even if later photos such as iv_photo_2 are missing as well.
    int id;
    missingId: {
      id = R.id.iv_photo_1;
      WeightImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo_10;
      WeightImageView ivPhoto10 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto10 == null) {
        break missingId;
      }

      id = R.id.iv_photo_11;
      WeightImageView ivPhoto11 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto11 == null) {
        break missingId;
      }

      id = R.id.iv_photo_12;
      WeightImageView ivPhoto12 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto12 == null) {
        break missingId;
      }

      id = R.id.iv_photo_2;
      WeightImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_photo_3;
      WeightImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.iv_photo_4;
      WeightImageView ivPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto4 == null) {
        break missingId;
      }

      id = R.id.iv_photo_5;
      WeightImageView ivPhoto5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto5 == null) {
        break missingId;
      }

      id = R.id.iv_photo_6;
      WeightImageView ivPhoto6 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto6 == null) {
        break missingId;
      }

      id = R.id.iv_photo_7;
      WeightImageView ivPhoto7 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto7 == null) {
        break missingId;
      }

      id = R.id.iv_photo_8;
      WeightImageView ivPhoto8 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto8 == null) {
        break missingId;
      }

      id = R.id.iv_photo_9;
      WeightImageView ivPhoto9 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto9 == null) {
        break missingId;
      }

      // Cast rather than looked up, since the root field is the root itself; the cast in the
      // constructor call below repeats the same check on the same object.
      ThemePosterOutLayout root = (ThemePosterOutLayout) rootView;

      return new ThemePosterBinding((ThemePosterOutLayout) rootView, ivPhoto1, ivPhoto10, ivPhoto11,
          ivPhoto12, ivPhoto2, ivPhoto3, ivPhoto4, ivPhoto5, ivPhoto6, ivPhoto7, ivPhoto8, ivPhoto9,
          root);
    }
    // Reachable only through a break, so id here always holds an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
