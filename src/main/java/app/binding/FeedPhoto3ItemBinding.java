/*
 * Binds the feed_photo_3_list_item layout, a LinearLayout made of five included sub-layouts. Each
 * include is exposed as its own binding rather than as a raw view. bind finds the root of every
 * include by id and hands that view to the nested binding's bind, so the child bindings are built
 * before the outer constructor runs. A failure can come from either level: a missing include id is
 * reported here, while an exception raised inside a nested bind propagates out unchanged.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedPhoto3ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of these five fields holds a binding over an included layout, so that layout's children
   * are reached through the nested object rather than directly from this class.
   */
  @NonNull
  public final FeedLikeAndCommentItemBinding feedLikeAndComment;

  @NonNull
  public final TagBarBinding feedTagBar;

  @NonNull
  public final Photo3ItemBinding photoLayout;

  @NonNull
  public final UserProfileBinding2 profileLayout;

  @NonNull
  public final MaxLineTextBinding summaryItem;

  private FeedPhoto3ItemBinding(@NonNull LinearLayout rootView,
      @NonNull FeedLikeAndCommentItemBinding feedLikeAndComment,
      @NonNull TagBarBinding feedTagBar, @NonNull Photo3ItemBinding photoLayout,
      @NonNull UserProfileBinding2 profileLayout, @NonNull MaxLineTextBinding summaryItem) {
    this.rootView = rootView;
    this.feedLikeAndComment = feedLikeAndComment;
    this.feedTagBar = feedTagBar;
    this.photoLayout = photoLayout;
    this.profileLayout = profileLayout;
    this.summaryItem = summaryItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhoto3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_photo_3_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhoto3ItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.feed_like_and_comment;
      // The lookup is typed as plain View because only the include's root is needed here; its
      // concrete type is left to FeedLikeAndCommentItemBinding.bind.
      View feedLikeAndComment = ViewBindings.findChildViewById(rootView, id);
      if (feedLikeAndComment == null) {
        break missingId;
      }
      // This is built right after the null check, so if a later include such as summary_item is
      // missing, the bindings already created for earlier includes are discarded along with the
      // exception.
      FeedLikeAndCommentItemBinding binding_feedLikeAndComment = FeedLikeAndCommentItemBinding.bind(feedLikeAndComment);

      id = R.id.feed_tag_bar;
      View feedTagBar = ViewBindings.findChildViewById(rootView, id);
      if (feedTagBar == null) {
        break missingId;
      }
      TagBarBinding binding_feedTagBar = TagBarBinding.bind(feedTagBar);

      id = R.id.photo_layout;
      View photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }
      Photo3ItemBinding binding_photoLayout = Photo3ItemBinding.bind(photoLayout);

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

      return new FeedPhoto3ItemBinding((LinearLayout) rootView, binding_feedLikeAndComment,
          binding_feedTagBar, binding_photoLayout, binding_profileLayout, binding_summaryItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
