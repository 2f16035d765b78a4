/*
 * Binds a guide item layout rooted in a RelativeLayout: a background image, a circular avatar, two
 * title texts, a weighted frame and a custom recycler. Only the three-argument inflate exists, so
 * callers always name a parent or pass null explicitly. bind resolves six required ids in a fixed
 * order and throws on the first absent one. The fields of the resulting holder are final and do
 * not change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.WeightFrameLayout;
import cn.com.cybetix.soda.app.widget.recycleview.OrientationAwareRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuideButtonsUserOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WeightFrameLayout careview;

  @NonNull
  public final ImageView ivGuideBg;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final OrientationAwareRecyclerView rvGuideCardviewOut;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameter order matches the lookup order in bind; tvSubTitle comes before tvTitle and both are
   * AppCompatTextView, so exchanging them compiles but swaps the texts on screen.
   */
  private GuideButtonsUserOutBinding(@NonNull RelativeLayout rootView,
      @NonNull WeightFrameLayout careview, @NonNull ImageView ivGuideBg,
      @NonNull CircleImageView ivUserAvatar,
      @NonNull OrientationAwareRecyclerView rvGuideCardviewOut,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.careview = careview;
    this.ivGuideBg = ivGuideBg;
    this.ivUserAvatar = ivUserAvatar;
    this.rvGuideCardviewOut = rvGuideCardviewOut;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideButtonsUserOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at inflation; the view joins it solely
    // through addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.recommend_guide_buttons_type_with_user_out_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideButtonsUserOutBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.careview;
      WeightFrameLayout careview = ViewBindings.findChildViewById(rootView, id);
      if (careview == null) {
        break missingId;
      }

      id = R.id.iv_guide_bg;
      ImageView ivGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideBg == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.rv_guide_cardview_out;
      // The generic lookup is cast at this assignment, so if the layout declares a different class
      // under this id the result is ClassCastException rather than the missing-view exception.
      OrientationAwareRecyclerView rvGuideCardviewOut = ViewBindings.findChildViewById(rootView, id);
      if (rvGuideCardviewOut == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GuideButtonsUserOutBinding((RelativeLayout) rootView, careview, ivGuideBg,
          ivUserAvatar, rvGuideCardviewOut, tvSubTitle, tvTitle);
    }
    // For example, if both iv_user_avatar and tv_title are absent, only iv_user_avatar is reported
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
