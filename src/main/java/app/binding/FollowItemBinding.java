/*
 * Wraps the views of a follow list item: inflate builds the layout and bind resolves each required
 * child, so callers use the returned fields instead of repeated lookups. bind checks seven child
 * ids in turn and takes the container from the root itself. Any absent id stops the whole bind
 * with an exception naming that id, so a binding is never built with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FollowItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout btnFollow;

  @NonNull
  public final TextView followContent;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final ProgressBar followLoading;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  private FollowItemBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView avatar,
      @NonNull LinearLayout btnFollow, @NonNull TextView followContent,
      @NonNull ImageView followIcon, @NonNull ProgressBar followLoading,
      @NonNull FrameLayout container, @NonNull TextView desc, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFollow = btnFollow;
    this.followContent = followContent;
    this.followIcon = followIcon;
    this.followLoading = followLoading;
    this.container = container;
    this.desc = desc;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent, if given, only supplies layout params.
   * Attaching is done by addView afterwards, so bind runs on the inflated root either way.
   * attachToParent true needs a non-null parent, or addView throws.
   */
  @NonNull
  public static FollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_theme_guide_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Order matters only for the error: if both avatar and tv_name are missing, the message names
    // avatar, because it is checked first.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      LinearLayout btnFollow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.follow_content;
      TextView followContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (followContent == null) {
        break missingId;
      }

      id = R.id.follow_icon;
      ImageView followIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.follow_loading;
      ProgressBar followLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (followLoading == null) {
        break missingId;
      }

      // The root is cast instead of looked up because the child search does not match the root. A
      // root that is not a FrameLayout throws ClassCastException here, before tv_desc and tv_name
      // are checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tv_desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new FollowItemBinding((FrameLayout) rootView, avatar, btnFollow, followContent,
          followIcon, followLoading, container, desc, name);
    }
    // Reached only through a break, when id still holds the constant of the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
