/*
 * Exposes the close icon, circular avatar, title, subtitle, submit text and divider view of a
 * rounded card layout as typed fields. inflate creates the card and passes it to bind, which
 * resolves all six children in a fixed order before calling the private constructor, so a partly
 * bound card is never returned; the first absent id aborts with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HighQualityPublishGuideBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up without a cast, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View vTempLine;

  private HighQualityPublishGuideBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull CircleImageView ivUserAvatar,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSubmit, @NonNull TextView tvTitle,
      @NonNull View vTempLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivUserAvatar = ivUserAvatar;
    this.tvSubTitle = tvSubTitle;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.vTempLine = vTempLine;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run iv_close, iv_user_avatar, tv_sub_title, tv_submit, tv_title, v_temp_line; if both
   * tv_submit and tv_title were missing, only tv_submit would be reported, because the block is
   * left at the first failure. A root that is not a RoundRelativeLayout makes the final cast throw
   * ClassCastException.
   */
  @NonNull
  public static HighQualityPublishGuideBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      // The cast assumes the view with this id is a CircleImageView; another image view class
      // throws ClassCastException here instead of the missing-view exception.
      CircleImageView ivUserAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_temp_line;
      View vTempLine = ViewBindings.findChildViewById(rootView, id);
      if (vTempLine == null) {
        break missingId;
      }

      return new HighQualityPublishGuideBinding((RoundRelativeLayout) rootView, ivClose,
          ivUserAvatar, tvSubTitle, tvSubmit, tvTitle, vTempLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HighQualityPublishGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added to parent afterwards when asked, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_high_quality_publish_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
