/*
 * Binds the feed_recommend_style_5_list_item layout, rooted at a ConstraintLayout, to eight
 * children: a divider, a circular avatar, a close icon, an inner layout and four text views.
 * inflate produces the view tree and delegates to bind, which checks each child by id in a fixed
 * order. The binding is constructed only once all eight are found. The first absent id ends bind
 * with a NullPointerException carrying that id's resource name, so every field of a returned
 * binding is populated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FeedRecommendStyle5ListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View divider;

  /**
   * CircleImageView comes from the de.hdodenhof library, and the lookup result is cast to it at
   * assignment.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  /**
   * A ConstraintLayout found among the root's descendants by R.id.layout, separate from the root
   * held in rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * tvContent and tvName are AppCompatTextView while tvDesc and tvTag are plain TextView. Each
   * type must match its layout element, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvTag;

  private FeedRecommendStyle5ListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layout, @NonNull AppCompatTextView tvContent,
      @NonNull TextView tvDesc, @NonNull AppCompatTextView tvName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.layout = layout;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRecommendStyle5ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the new root. Attaching is handled by the check that
    // follows, which needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_recommend_style_5_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRecommendStyle5ListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so a break hands that id to the error path after the block.
    // Lookups after the failing one are skipped.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The final cast requires the layout's root element to be a ConstraintLayout.
      return new FeedRecommendStyle5ListItemBinding((ConstraintLayout) rootView, divider, ivAvatar,
          ivClose, layout, tvContent, tvDesc, tvName, tvTag);
    }
    // If only tv_tag is absent, seven lookups succeed, id is left as R.id.tv_tag, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
