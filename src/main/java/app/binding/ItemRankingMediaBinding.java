/*
 * Resolves a ranking row in one pass: each child is looked up under the root, and three of them
 * are handed to their own binding classes, so callers get nested bindings instead of raw views.
 * bind stops at the first absent child and throws with its resource name. Nothing is cached, so
 * every bind call walks the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * Binding for feed_ranking_media_item: the show card, the summary, the photo grid and the like and
 * comment bar of a ranking row. feed_ranking_game_item holds the same views and is bound with it.
 */
public final class ItemRankingMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RankingShowCardBinding showCard;

  @NonNull
  public final TextView detailButton;

  /**
   * Kept as a plain View, so its concrete class in the layout can change without touching this
   * binding.
   */
  @NonNull
  public final View summary;

  @NonNull
  public final PhotoGridBinding rankingMediaPhotoItem;

  @NonNull
  public final FeedLikeAndCommentItemBinding rankingLikeAndCommentItem;

  private ItemRankingMediaBinding(@NonNull LinearLayout rootView,
      @NonNull RankingShowCardBinding showCard, @NonNull TextView detailButton,
      @NonNull View summary, @NonNull PhotoGridBinding rankingMediaPhotoItem,
      @NonNull FeedLikeAndCommentItemBinding rankingLikeAndCommentItem) {
    this.rootView = rootView;
    this.showCard = showCard;
    this.detailButton = detailButton;
    this.summary = summary;
    this.rankingMediaPhotoItem = rankingMediaPhotoItem;
    this.rankingLikeAndCommentItem = rankingLikeAndCommentItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_ranking_media_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly; the
    // inflater itself is never told to attach, so root is always the item view rather than the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.show_card;
      View showCard = ViewBindings.findChildViewById(rootView, id);
      if (showCard == null) {
        break missingId;
      }
      // The nested bind runs before detail_button is looked up, so if it throws on a child of its
      // own, that exception leaves this method and the later views are never checked.
      RankingShowCardBinding bindingShowCard = RankingShowCardBinding.bind(showCard);
      id = R.id.detail_button;
      TextView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }
      id = R.id.summary;
      View summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      id = R.id.ranking_media_photo_item;
      View photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }
      PhotoGridBinding bindingPhotos = PhotoGridBinding.bind(photos);
      id = R.id.ranking_like_and_comment_item;
      View likeAndComment = ViewBindings.findChildViewById(rootView, id);
      if (likeAndComment == null) {
        break missingId;
      }
      FeedLikeAndCommentItemBinding bindingLikeAndComment =
          FeedLikeAndCommentItemBinding.bind(likeAndComment);
      // The cast needs the root to be a LinearLayout; otherwise ClassCastException is thrown after
      // all five children were already found.
      return new ItemRankingMediaBinding((LinearLayout) rootView, bindingShowCard, detailButton,
          summary, bindingPhotos, bindingLikeAndComment);
    }
    // Reached only by break; for example, if show_card and detail_button exist but summary does
    // not, id still holds R.id.summary here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
