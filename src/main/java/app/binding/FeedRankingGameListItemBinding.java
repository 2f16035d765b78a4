/*
 * Binds a ranking list item whose root linear layout also serves as the container, and which
 * embeds two included layouts that get their own binding objects. bind first takes the container
 * from the root, then finds each child by ID. The views found for the like-and-comment and photo
 * grid includes are passed to those layouts' own bind methods, while the media item is kept as a
 * plain View. The first ID not found ends the lookup and is reported in a NullPointerException.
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
import cn.com.cybetix.soda.app.widget.MaxLineWithMoreTextView;

public final class FeedRankingGameListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * A nested binding, not a view; its inner views are reached through its own fields, built from
   * the view found under ranking_like_and_comment_item.
   */
  @NonNull
  public final FeedLikeAndCommentItemBinding rankingLikeAndCommentItem;

  /**
   * Stored unwrapped, so callers get it as a View with no typed access to its children.
   */
  @NonNull
  public final View rankingMediaItem;

  @NonNull
  public final PhotoGridBinding rankingMediaPhotoItem;

  @NonNull
  public final MaxLineWithMoreTextView summary;

  private FeedRankingGameListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull FeedLikeAndCommentItemBinding rankingLikeAndCommentItem,
      @NonNull View rankingMediaItem, @NonNull PhotoGridBinding rankingMediaPhotoItem,
      @NonNull MaxLineWithMoreTextView summary) {
    this.rootView = rootView;
    this.container = container;
    this.rankingLikeAndCommentItem = rankingLikeAndCommentItem;
    this.rankingMediaItem = rankingMediaItem;
    this.rankingMediaPhotoItem = rankingMediaPhotoItem;
    this.summary = summary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRankingGameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_ranking_game_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRankingGameListItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, fall through to report its ID.
    int id;
    missingId: {
      // Runs before id is first assigned; this works because a failed cast throws
      // ClassCastException and never reaches the missing-ID path, which needs id set.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ranking_like_and_comment_item;
      View rankingLikeAndCommentItem = ViewBindings.findChildViewById(rootView, id);
      if (rankingLikeAndCommentItem == null) {
        break missingId;
      }
      // Wraps the include right away, so this nested bind runs before the remaining IDs here are
      // checked.
      FeedLikeAndCommentItemBinding binding_rankingLikeAndCommentItem = FeedLikeAndCommentItemBinding.bind(rankingLikeAndCommentItem);

      id = R.id.ranking_media_item;
      View rankingMediaItem = ViewBindings.findChildViewById(rootView, id);
      if (rankingMediaItem == null) {
        break missingId;
      }

      id = R.id.ranking_media_photo_item;
      View rankingMediaPhotoItem = ViewBindings.findChildViewById(rootView, id);
      if (rankingMediaPhotoItem == null) {
        break missingId;
      }
      // Same pattern as above: the photo grid include is wrapped as soon as it is found.
      PhotoGridBinding binding_rankingMediaPhotoItem = PhotoGridBinding.bind(rankingMediaPhotoItem);

      id = R.id.tv_summary;
      MaxLineWithMoreTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      return new FeedRankingGameListItemBinding((LinearLayout) rootView, container,
          binding_rankingLikeAndCommentItem, rankingMediaItem, binding_rankingMediaPhotoItem,
          summary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
