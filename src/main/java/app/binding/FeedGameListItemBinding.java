/*
 * Binds the feed_game_list_item layout, whose LinearLayout root holds four included sub-layouts,
 * to a set of nested binding objects. inflate builds the view tree and passes it to bind. bind
 * resolves each include by id in a fixed order, wraps it with its own binding class, and only then
 * constructs this object. If any include is absent, bind stops at that one and throws with its
 * resource name, so a returned instance always has every field set.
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

public final class FeedGameListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by MediaRankItemBinding.bind from the view with id feed_game_info_layout_item, which is
   * the first lookup bind performs.
   */
  @NonNull
  public final MediaRankItemBinding feedGameInfoLayoutItem;

  @NonNull
  public final FeedLikeAndCommentItemBinding likeCommentLayout;

  @NonNull
  public final UserProfileBinding2 profileLayout;

  @NonNull
  public final MaxLineTextBinding summaryItem;

  private FeedGameListItemBinding(@NonNull LinearLayout rootView,
      @NonNull MediaRankItemBinding feedGameInfoLayoutItem,
      @NonNull FeedLikeAndCommentItemBinding likeCommentLayout,
      @NonNull UserProfileBinding2 profileLayout, @NonNull MaxLineTextBinding summaryItem) {
    this.rootView = rootView;
    this.feedGameInfoLayoutItem = feedGameInfoLayoutItem;
    this.likeCommentLayout = likeCommentLayout;
    this.profileLayout = profileLayout;
    this.summaryItem = summaryItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedGameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so layout params come from it, and attaching is
    // done separately below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.feed_game_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedGameListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. Later includes are not looked up and their nested bindings are not created.
    missingId: {
      id = R.id.feed_game_info_layout_item;
      View feedGameInfoLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (feedGameInfoLayoutItem == null) {
        break missingId;
      }
      // The nested binding is created right after its lookup, before the next include is searched.
      MediaRankItemBinding binding_feedGameInfoLayoutItem = MediaRankItemBinding.bind(feedGameInfoLayoutItem);

      id = R.id.like_comment_layout;
      View likeCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentLayout == null) {
        break missingId;
      }
      FeedLikeAndCommentItemBinding binding_likeCommentLayout = FeedLikeAndCommentItemBinding.bind(likeCommentLayout);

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

      // Casting the root throws ClassCastException when the inflated layout's root is not a
      // LinearLayout.
      return new FeedGameListItemBinding((LinearLayout) rootView,
          binding_feedGameInfoLayoutItem,
          binding_likeCommentLayout,
          binding_profileLayout,
          binding_summaryItem);
    }
    // With like_comment_layout absent, id still holds R.id.like_comment_layout and the message
    // ends with its entry name, id/like_comment_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
