/*
 * Binds the list item layout message_p2p_my_story_reply_message_list_item, which has a
 * constraint-layout root. It exposes nine child views: a scaled photo, a tag icon, a generic
 * layout view, a progress bar and five text views. bind fetches them in a fixed order and stops at
 * the first one that is absent, reporting its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class MessageP2pStoryReplyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScaleImageView ivPhoto;

  @NonNull
  public final ImageView ivTagIcon;

  /**
   * Typed as a plain View, so code using it has only View methods unless it casts.
   */
  @NonNull
  public final View layout;

  /**
   * The typed assignment in bind needs the loading id to belong to a ProgressBar or a subclass, or
   * it fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView reference;

  /**
   * Looked up under reference_1, which the topic profile item binds as an ImageView, so the type
   * depends on the layout being bound.
   */
  @NonNull
  public final TextView reference1;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private MessageP2pStoryReplyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScaleImageView ivPhoto, @NonNull ImageView ivTagIcon, @NonNull View layout,
      @NonNull ProgressBar loading, @NonNull TextView reference, @NonNull TextView reference1,
      @NonNull TextView tvContent, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivTagIcon = ivTagIcon;
    this.layout = layout;
    this.loading = loading;
    this.reference = reference;
    this.reference1 = reference1;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageP2pStoryReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name. parent supplies layout params only and must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.message_p2p_my_story_reply_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageP2pStoryReplyItemBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id.
    int id;
    // Nine lookups in field order; if both loading and tv_name are missing, the message names
    // loading, because the block is left at the first null.
    missingId: {
      id = R.id.iv_photo;
      ScaleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.reference;
      TextView reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.reference_1;
      TextView reference1 = ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The constraint-layout cast applies to the root only, since the children were already
      // type-checked at each assignment.
      return new MessageP2pStoryReplyItemBinding((ConstraintLayout) rootView, ivPhoto, ivTagIcon,
          layout, loading, reference, reference1, tvContent, tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
