/*
 * Inflates R.layout.feed_recommend_style_10_list_item and exposes its divider, avatar, inner
 * layout and three text views as final fields. bind checks the six ids in order divider,
 * iv_avatar, layout, tv_desc, tv_name, tv_tag and throws a NullPointerException naming the first
 * one absent, so every field of a returned binding is non-null. The root is cast to
 * ConstraintLayout; the field layout is a separate ConstraintLayout found beneath it, not the
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FeedRecommendStyle10ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any kind of view carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * Found by the layout id among the root's descendants; it is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvTag;

  private FeedRecommendStyle10ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull CircleImageView ivAvatar, @NonNull ConstraintLayout layout,
      @NonNull TextView tvDesc, @NonNull AppCompatTextView tvName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.layout = layout;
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
  public static FeedRecommendStyle10ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root, with layout params built
    // from parent when one is given.
    View root = inflater.inflate(R.layout.feed_recommend_style_10_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRecommendStyle10ItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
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

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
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

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FeedRecommendStyle10ItemBinding((ConstraintLayout) rootView, divider, ivAvatar,
          layout, tvDesc, tvName, tvTag);
    }
    // id still names the failing lookup, for example the tv_tag id when the first five were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
