/*
 * Binds a share-guide picture layout rooted at a ConstraintLayout, which holds a mask background
 * view, a round CircleImageView avatar, an image and a user-name text. inflate creates the layout
 * from its resource and routes it through bind. bind resolves the four children by id in
 * declaration order and throws if any is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SharePublishGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only base View methods such as visibility or background are
   * available on it through this field.
   */
  @NonNull
  public final View maskLayoutBg;

  @NonNull
  public final CircleImageView showAvatar;

  @NonNull
  public final ImageView showImage;

  @NonNull
  public final TextView showUname;

  private SharePublishGuideBinding(@NonNull ConstraintLayout rootView, @NonNull View maskLayoutBg,
      @NonNull CircleImageView showAvatar, @NonNull ImageView showImage,
      @NonNull TextView showUname) {
    this.rootView = rootView;
    this.maskLayoutBg = maskLayoutBg;
    this.showAvatar = showAvatar;
    this.showImage = showImage;
    this.showUname = showUname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePublishGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params. Attaching happens by hand
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recommend_publish_share_guide_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePublishGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id naming the first missing child, and the
      // children after it are never looked up.
      id = R.id.mask_layout_bg;
      View maskLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (maskLayoutBg == null) {
        break missingId;
      }

      id = R.id.show_avatar;
      CircleImageView showAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (showAvatar == null) {
        break missingId;
      }

      id = R.id.show_image;
      ImageView showImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      id = R.id.show_uname;
      TextView showUname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showUname == null) {
        break missingId;
      }

      return new SharePublishGuideBinding((ConstraintLayout) rootView, maskLayoutBg, showAvatar,
          showImage, showUname);
    }
    // For example, if show_image is missing, mask_layout_bg and show_avatar pass, and the message
    // names show_image; show_uname is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
