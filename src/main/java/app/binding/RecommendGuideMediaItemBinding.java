/*
 * Binds a guide card item under a RelativeLayout root: a large background image, a circular user
 * cover, title and subtitle texts, a nested RecyclerView and an inner RelativeLayout rl_temp.
 * inflate loads recommend_guide_media_out_item with attachToRoot false, adds the root to parent
 * only if asked, then calls bind. bind resolves all six children or throws, and the root cast
 * happens only after they are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RecommendGuideMediaItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBigBg;

  @NonNull
  public final CircleImageView ivUserCover;

  /**
   * The root and this field share the RelativeLayout type but are different views: rlTemp is a
   * child found by id, not the root.
   */
  @NonNull
  public final RelativeLayout rlTemp;

  /**
   * A RecyclerView nested inside this item; it lays out nothing until the caller gives it a layout
   * manager and an adapter.
   */
  @NonNull
  public final RecyclerView rvGuideCardviewOut;

  @NonNull
  public final TextView tvGuideSubTitle;

  @NonNull
  public final TextView tvGuideTitle;

  private RecommendGuideMediaItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBigBg, @NonNull CircleImageView ivUserCover,
      @NonNull RelativeLayout rlTemp, @NonNull RecyclerView rvGuideCardviewOut,
      @NonNull TextView tvGuideSubTitle, @NonNull TextView tvGuideTitle) {
    this.rootView = rootView;
    this.ivBigBg = ivBigBg;
    this.ivUserCover = ivUserCover;
    this.rlTemp = rlTemp;
    this.rvGuideCardviewOut = rvGuideCardviewOut;
    this.tvGuideSubTitle = tvGuideSubTitle;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendGuideMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the item root, and passing parent still gives that
    // root the parent's layout params.
    View root = inflater.inflate(R.layout.recommend_guide_media_out_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendGuideMediaItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Ids are checked in alphabetical order of their names, iv_big_bg first and tv_guide_title
    // last, so when several are missing the earliest in that order is the one reported.
    missingId: {
      id = R.id.iv_big_bg;
      ImageView ivBigBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBigBg == null) {
        break missingId;
      }

      id = R.id.iv_user_cover;
      CircleImageView ivUserCover = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCover == null) {
        break missingId;
      }

      id = R.id.rl_temp;
      RelativeLayout rlTemp = ViewBindings.findChildViewById(rootView, id);
      if (rlTemp == null) {
        break missingId;
      }

      id = R.id.rv_guide_cardview_out;
      RecyclerView rvGuideCardviewOut = ViewBindings.findChildViewById(rootView, id);
      if (rvGuideCardviewOut == null) {
        break missingId;
      }

      id = R.id.tv_guide_sub_title;
      TextView tvGuideSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      return new RecommendGuideMediaItemBinding((RelativeLayout) rootView, ivBigBg, ivUserCover,
          rlTemp, rvGuideCardviewOut, tvGuideSubTitle, tvGuideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
