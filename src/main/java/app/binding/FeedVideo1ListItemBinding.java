/*
 * Composes a video list item from five included layouts under a root linear layout, exposing each
 * include as its own binding rather than as a plain view. bind finds each include's root by ID and
 * immediately wraps it with that layout's bind, so callers reach, for instance, the play view
 * through videoLayout's fields. Lookups stop at the first missing ID and throw with its resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class FeedVideo1ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the feed_like_and_comment ID; field and ID names differ here and for tagBar, which
   * comes from feed_tag_bar.
   */
  @NonNull
  public final FeedLikeAndCommentItemBinding likeAndComment;

  @NonNull
  public final TagBarBinding tagBar;

  /**
   * Typed as UserProfileBinding2 and built through that class's bind.
   */
  @NonNull
  public final UserProfileBinding2 profileLayout;

  @NonNull
  public final MaxLineTextBinding summaryItem;

  @NonNull
  public final MediaPlayViewBinding videoLayout;

  private FeedVideo1ListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FeedLikeAndCommentItemBinding likeAndComment, @NonNull TagBarBinding tagBar,
      @NonNull UserProfileBinding2 profileLayout, @NonNull MaxLineTextBinding summaryItem,
      @NonNull MediaPlayViewBinding videoLayout) {
    this.rootView = rootView;
    this.likeAndComment = likeAndComment;
    this.tagBar = tagBar;
    this.profileLayout = profileLayout;
    this.summaryItem = summaryItem;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedVideo1ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_video_1_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedVideo1ListItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, fall through to report its ID.
    int id;
    // Each step assigns id, looks up the include and only then wraps it, so a missing include is
    // reported under its ID before any nested bind runs for it.
    missingId: {
      id = R.id.feed_like_and_comment;
      View feedLikeAndComment = ViewBindings.findChildViewById(rootView, id);
      if (feedLikeAndComment == null) {
        break missingId;
      }
      FeedLikeAndCommentItemBinding binding_feedLikeAndComment = FeedLikeAndCommentItemBinding.bind(feedLikeAndComment);

      id = R.id.feed_tag_bar;
      View feedTagBar = ViewBindings.findChildViewById(rootView, id);
      if (feedTagBar == null) {
        break missingId;
      }
      TagBarBinding binding_feedTagBar = TagBarBinding.bind(feedTagBar);

      id = R.id.profile_layout;
      View profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }
      UserProfileBinding2 binding_profileLayout = UserProfileBinding2.bind(profileLayout);

      id = R.id.summary_item;
      View summaryItem = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem == null) {
        break missingId;
      }
      MaxLineTextBinding binding_summaryItem = MaxLineTextBinding.bind(summaryItem);

      id = R.id.video_layout;
      View videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }
      MediaPlayViewBinding binding_videoLayout = MediaPlayViewBinding.bind(videoLayout);

      // The locals keep the ID-derived names and are passed by position, so their order must match
      // the constructor: like-and-comment, tag bar, profile, summary, video.
      return new FeedVideo1ListItemBinding((LinearLayout) rootView, binding_feedLikeAndComment,
          binding_feedTagBar, binding_profileLayout, binding_summaryItem, binding_videoLayout);
    }
    // Reached only after a break; id names the include that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
