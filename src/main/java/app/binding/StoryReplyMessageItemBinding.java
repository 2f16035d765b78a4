/*
 * Binds message_p2p_user_story_reply_message_list_item, a ConstraintLayout root with a circular
 * avatar, a scaling photo, a plain view, two reference text views and content, description and
 * name text views. inflate creates the tree detached, attaches it on request and hands it to bind.
 * bind looks up all eight IDs in order and returns a binding only when every one is found;
 * otherwise it throws with the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoryReplyMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ScaleImageView ivPhoto;

  /**
   * Kept as a plain View because the lookup applies no cast, so a view of any class with ID layout
   * fits.
   */
  @NonNull
  public final View layout;

  @NonNull
  public final TextView reference;

  @NonNull
  public final TextView reference1;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private StoryReplyMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ScaleImageView ivPhoto, @NonNull View layout,
      @NonNull TextView reference, @NonNull TextView reference1, @NonNull TextView tvContent,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivPhoto = ivPhoto;
    this.layout = layout;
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
  public static StoryReplyMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Attaching is done by the addView below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.message_p2p_user_story_reply_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryReplyMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching so the throw after this block can name the failed
    // lookup. For example, if reference_1 is absent, avatar through reference succeed and the
    // message names reference_1.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ScaleImageView ivPhoto = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.layout;
      // Untyped lookup, so only a missing view can break out here, never a class mismatch.
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.reference;
      TextView reference = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      // Resource name reference_1 maps to field reference1. It is a separate ID from reference, so
      // both views must exist.
      id = R.id.reference_1;
      TextView reference1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout top element.
      return new StoryReplyMessageItemBinding((ConstraintLayout) rootView, avatar, ivPhoto, layout,
          reference, reference1, tvContent, tvDesc, tvName);
    }
    // The message names the resource of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
