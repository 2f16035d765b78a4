/*
 * Binds a follow-suggestion item under a FrameLayout root: a circular avatar, name and description
 * text, and a follow button made of a LinearLayout with its own text, icon and progress bar.
 * inflate builds the layout without attaching, optionally adds it to the parent, then calls bind.
 * bind searches for each required child in a fixed order, reuses the root as the container field,
 * and throws as soon as one child is missing, naming its resource. A returned binding therefore
 * has every field non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FeedGuideFollowItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * The follow button is a layout group; its text, icon and progress bar are exposed as their own
   * fields.
   */
  @NonNull
  public final LinearLayout btnFollow;

  @NonNull
  public final TextView followContent;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final ProgressBar followLoading;

  /**
   * Same object as rootView, exposed under a second name and typed as FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private FeedGuideFollowItemBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatar, @NonNull LinearLayout btnFollow,
      @NonNull TextView followContent, @NonNull ImageView followIcon,
      @NonNull ProgressBar followLoading, @NonNull FrameLayout container,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFollow = btnFollow;
    this.followContent = followContent;
    this.followIcon = followIcon;
    this.followLoading = followLoading;
    this.container = container;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedGuideFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only contributes layout parameters. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.profile_feed_guide_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedGuideFollowItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup; after a break it identifies the failing view for the message
    // below.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      LinearLayout btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.follow_content;
      TextView followContent = ViewBindings.findChildViewById(rootView, id);
      if (followContent == null) {
        break missingId;
      }

      id = R.id.follow_icon;
      ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.follow_loading;
      ProgressBar followLoading = ViewBindings.findChildViewById(rootView, id);
      if (followLoading == null) {
        break missingId;
      }

      // Taken from the root by cast, so it cannot be missing and skips the null check. It is read
      // between follow_loading and tv_desc without changing id.
      FrameLayout container = (FrameLayout) rootView;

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

      // rootView and container refer to the same view here.
      return new FeedGuideFollowItemBinding((FrameLayout) rootView, avatar, btnFollow, followContent,
          followIcon, followLoading, container, tvDesc, tvName);
    }
    // For example, if tv_desc is absent, the first five lookups succeed, id ends as R.id.tv_desc,
    // and tv_name is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
