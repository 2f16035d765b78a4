/*
 * Binds a list item whose root is a LinearLayout holding three included sections and a summary
 * text view. bind casts the root first, then finds each include in turn and wraps it in its own
 * binding class, and last finds the summary view; the constructor runs only if every lookup
 * succeeded. inflate creates the tree from its layout and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.MaxLineWithMoreTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankingMediaListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind assigns it by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * Nested bindings for the included sections; children of each section are reached through these
   * objects, not through this class.
   */
  @NonNull
  public final FeedLikeAndCommentItemBinding rankingLikeAndCommentItem;

  @NonNull
  public final RankingCoverItemBinding rankingMediaItem;

  @NonNull
  public final RankingMediaPhotoItemBinding rankingMediaPhotoItem;

  @NonNull
  public final MaxLineWithMoreTextView tvSummary;

  private RankingMediaListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull FeedLikeAndCommentItemBinding rankingLikeAndCommentItem,
      @NonNull RankingCoverItemBinding rankingMediaItem,
      @NonNull RankingMediaPhotoItemBinding rankingMediaPhotoItem,
      @NonNull MaxLineWithMoreTextView tvSummary) {
    this.rootView = rootView;
    this.layout = layout;
    this.rankingLikeAndCommentItem = rankingLikeAndCommentItem;
    this.rankingMediaItem = rankingMediaItem;
    this.rankingMediaPhotoItem = rankingMediaPhotoItem;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Order is root cast, ranking_like_and_comment_item, ranking_media_item,
   * ranking_media_photo_item, tv_summary; an include is wrapped by its nested bind only after its
   * view is found, so a missing include is reported here by its own id.
   */
  @NonNull
  public static RankingMediaListItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.ranking_like_and_comment_item;
      View rankingLikeAndCommentItem = ViewBindings.findChildViewById(rootView, id);
      if (rankingLikeAndCommentItem == null) {
        break missingId;
      }
      FeedLikeAndCommentItemBinding binding_rankingLikeAndCommentItem = FeedLikeAndCommentItemBinding.bind(rankingLikeAndCommentItem);

      id = R.id.ranking_media_item;
      View rankingMediaItem = ViewBindings.findChildViewById(rootView, id);
      if (rankingMediaItem == null) {
        break missingId;
      }
      RankingCoverItemBinding binding_rankingMediaItem = RankingCoverItemBinding.bind(rankingMediaItem);

      id = R.id.ranking_media_photo_item;
      View rankingMediaPhotoItem = ViewBindings.findChildViewById(rootView, id);
      if (rankingMediaPhotoItem == null) {
        break missingId;
      }
      RankingMediaPhotoItemBinding binding_rankingMediaPhotoItem = RankingMediaPhotoItemBinding.bind(rankingMediaPhotoItem);

      id = R.id.tv_summary;
      // The cast assumes this id is a MaxLineWithMoreTextView; any other view class throws
      // ClassCastException instead of the missing-view exception.
      MaxLineWithMoreTextView tvSummary = (MaxLineWithMoreTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      return new RankingMediaListItemBinding((LinearLayout) rootView, layout,
          binding_rankingLikeAndCommentItem, binding_rankingMediaItem, binding_rankingMediaPhotoItem,
          tvSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RankingMediaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation; attachToParent true adds the root afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.feed_ranking_media_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
