/*
 * Inflates recommend_guide_common_small_item, a FrameLayout, and binds seven children: two
 * ImageViews, a CircleImageView, three TextViews and a plain View. inflate hands the fresh root to
 * bind, which looks the seven IDs up one by one and gives up at the first missing one, so any
 * binding that is returned has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RecommendGuideItemBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGuideItemBg;

  @NonNull
  public final CircleImageView ivUserCover;

  @NonNull
  public final TextView tvGuideSubmit;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so callers who need a subclass's methods must cast it themselves.
   */
  @NonNull
  public final View vLine;

  private RecommendGuideItemBinding3(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivGuideItemBg, @NonNull CircleImageView ivUserCover,
      @NonNull TextView tvGuideSubmit, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGuideItemBg = ivGuideItemBg;
    this.ivUserCover = ivUserCover;
    this.tvGuideSubmit = tvGuideSubmit;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendGuideItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so the return value is the
    // FrameLayout root that bind expects; passing true would return parent instead.
    View root = inflater.inflate(R.layout.recommend_guide_common_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendGuideItemBinding3 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of checks decides which ID the exception reports when several are missing: with
    // both iv_close and tv_title absent, id is still R.id.iv_close at the break, so only iv_close
    // is named.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_guide_item_bg;
      ImageView ivGuideItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideItemBg == null) {
        break missingId;
      }

      id = R.id.iv_user_cover;
      CircleImageView ivUserCover = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCover == null) {
        break missingId;
      }

      id = R.id.tv_guide_submit;
      TextView tvGuideSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSubmit == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new RecommendGuideItemBinding3((FrameLayout) rootView, ivClose, ivGuideItemBg,
          ivUserCover, tvGuideSubmit, tvSubTitle, tvTitle, vLine);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
