/*
 * Binds a recommendation guide list item under a RelativeLayout root: a background image, a user
 * avatar, an orientation-aware recycler, a RelativeLayout, and title and subtitle texts. inflate
 * builds the item from its layout and forwards the root to bind. bind looks up the six children in
 * field order and constructs the holder only when every one exists. There is no single-argument
 * inflate, so callers must always pass a parent and an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.SodaCircleImageView;
import cn.com.cybetix.soda.app.widget.recycleview.OrientationAwareRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendGuideItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guideBgView;

  @NonNull
  public final SodaCircleImageView userAvatarView;

  /**
   * Looked up by rv_guide_cardview_out and typed as OrientationAwareRecyclerView. A view of
   * another class under that id would fail the cast at assignment.
   */
  @NonNull
  public final OrientationAwareRecyclerView guideRecyclerView;

  /**
   * The view under rv_temp is taken as a RelativeLayout. The layout must give that id to a
   * RelativeLayout, or bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout tempLayout;

  @NonNull
  public final TextView guideSubtitleText;

  @NonNull
  public final TextView guideTitleText;

  private RecommendGuideItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView guideBgView, @NonNull SodaCircleImageView userAvatarView,
      @NonNull OrientationAwareRecyclerView guideRecyclerView,
      @NonNull RelativeLayout tempLayout, @NonNull TextView guideSubtitleText,
      @NonNull TextView guideTitleText) {
    this.rootView = rootView;
    this.guideBgView = guideBgView;
    this.userAvatarView = userAvatarView;
    this.guideRecyclerView = guideRecyclerView;
    this.tempLayout = tempLayout;
    this.guideSubtitleText = guideSubtitleText;
    this.guideTitleText = guideTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the item's own RelativeLayout as the returned root, which the
    // cast in bind needs. With attach set to true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.recommend_guide_buttons_out_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendGuideItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Checks end at the first null. A layout missing only tv_guide_title passes five lookups, and
    // id is R.id.tv_guide_title when the exception is built.
    missingId: {
      id = R.id.iv_guide_bg;
      ImageView guideBgView = ViewBindings.findChildViewById(rootView, id);
      if (guideBgView == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      SodaCircleImageView userAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarView == null) {
        break missingId;
      }

      id = R.id.rv_guide_cardview_out;
      OrientationAwareRecyclerView guideRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (guideRecyclerView == null) {
        break missingId;
      }

      id = R.id.rv_temp;
      RelativeLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      id = R.id.tv_guide_sub_title;
      TextView guideSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (guideSubtitleText == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView guideTitleText = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleText == null) {
        break missingId;
      }

      return new RecommendGuideItemBinding((RelativeLayout) rootView, guideBgView, userAvatarView,
          guideRecyclerView, tempLayout, guideSubtitleText, guideTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
