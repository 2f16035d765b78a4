/*
 * Turns a text advertisement row into four nested bindings and one link label. bind walks the five
 * ids in a fixed order, wrapping each included block in its own binding class as soon as it is
 * found. The first absent id ends the walk and goes into the exception message. inflate defers
 * attachment so bind sees the row root, which must be a LinearLayout.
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
 * The text-only advertising feed item: ad bar, link line, profile, text and like bar.
 */
public final class ListItemFeedAdvertisingTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the feed_ab_bar child; that block's own views are reached through it, not
   * from this class.
   */
  @NonNull
  public final AdItemBinding feedAbBar;

  @NonNull
  public final FeedLikeAndCommentItemBinding feedLikeAndComment;

  @NonNull
  public final UserProfileBinding2 feedProfileItem;

  @NonNull
  public final SummaryItemBinding feedTextItem;

  /**
   * The only direct view here; every other public field wraps an included block.
   */
  @NonNull
  public final TextView tvLink;

  private ListItemFeedAdvertisingTextBinding(@NonNull LinearLayout rootView,
      @NonNull AdItemBinding feedAbBar, @NonNull FeedLikeAndCommentItemBinding feedLikeAndComment,
      @NonNull UserProfileBinding2 feedProfileItem, @NonNull SummaryItemBinding feedTextItem,
      @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.feedAbBar = feedAbBar;
    this.feedLikeAndComment = feedLikeAndComment;
    this.feedProfileItem = feedProfileItem;
    this.feedTextItem = feedTextItem;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeedAdvertisingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_feed_advertising_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeedAdvertisingTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_ab_bar;
      View feedAbBar = ViewBindings.findChildViewById(rootView, id);
      if (feedAbBar == null) {
        break missingId;
      }
      // Bound right after lookup, so a failure inside AdItemBinding.bind surfaces before
      // feed_like_and_comment is checked.
      AdItemBinding binding_feedAbBar = AdItemBinding.bind(feedAbBar);

      id = R.id.feed_like_and_comment;
      View feedLikeAndComment = ViewBindings.findChildViewById(rootView, id);
      if (feedLikeAndComment == null) {
        break missingId;
      }
      FeedLikeAndCommentItemBinding binding_likeAndComment = FeedLikeAndCommentItemBinding.bind(feedLikeAndComment);

      id = R.id.feed_profile_item;
      View feedProfileItem = ViewBindings.findChildViewById(rootView, id);
      if (feedProfileItem == null) {
        break missingId;
      }
      UserProfileBinding2 binding_profileItem = UserProfileBinding2.bind(feedProfileItem);

      id = R.id.feed_text_item;
      View feedTextItem = ViewBindings.findChildViewById(rootView, id);
      if (feedTextItem == null) {
        break missingId;
      }
      SummaryItemBinding binding_textItem = SummaryItemBinding.bind(feedTextItem);

      // tv_link is checked last; when it alone is missing, all four nested bindings have already
      // been built and are dropped when the exception is thrown.
      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      return new ListItemFeedAdvertisingTextBinding((LinearLayout) rootView, binding_feedAbBar,
          binding_likeAndComment, binding_profileItem, binding_textItem, tvLink);
    }
    // id names the first absent child, for example feed_profile_item when the ad bar and like bar
    // were found but the profile block was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
