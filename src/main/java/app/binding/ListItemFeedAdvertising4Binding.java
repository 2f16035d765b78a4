/*
 * Binds an advertising feed list item made of six included sub-layouts and one link text view.
 * bind looks up the root of each included layout by id and hands it at once to that sub-layout's
 * own binding class. It then collects those results, together with the link view, into a new
 * instance. Callers reach inner views through the nested bindings, for example feedProfileItem
 * followed by a field of UserProfileBinding2. The root must be a LinearLayout.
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

public final class ListItemFeedAdvertising4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each nested-binding field holds the result of the matching bind call, not the raw included
   * view, which is reached through that binding instead.
   */
  @NonNull
  public final AdItemBinding feedAbBar;

  @NonNull
  public final FeedLikeAndCommentItemBinding feedLikeAndComment;

  @NonNull
  public final FeedPhoto4ItemBinding feedPhoto4Item;

  @NonNull
  public final UserProfileBinding2 feedProfileItem;

  @NonNull
  public final MaxLineTextBinding feedSummerItem;

  @NonNull
  public final TagBarBinding feedTagBar;

  @NonNull
  public final TextView tvLink;

  private ListItemFeedAdvertising4Binding(@NonNull LinearLayout rootView,
      @NonNull AdItemBinding feedAbBar, @NonNull FeedLikeAndCommentItemBinding feedLikeAndComment,
      @NonNull FeedPhoto4ItemBinding feedPhoto4Item,
      @NonNull UserProfileBinding2 feedProfileItem, @NonNull MaxLineTextBinding feedSummerItem,
      @NonNull TagBarBinding feedTagBar, @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.feedAbBar = feedAbBar;
    this.feedLikeAndComment = feedLikeAndComment;
    this.feedPhoto4Item = feedPhoto4Item;
    this.feedProfileItem = feedProfileItem;
    this.feedSummerItem = feedSummerItem;
    this.feedTagBar = feedTagBar;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeedAdvertising4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params, while
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_feed_advertising_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeedAdvertising4Binding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id.
    int id;
    // Checks run in the order feed_ab_bar, feed_like_and_comment, feed_photo_4_item,
    // feed_profile_item, feed_summer_item, feed_tag_bar, tv_link. So if feed_tag_bar is absent,
    // the four nested binds before it have already run when the exception is thrown.
    missingId: {
      id = R.id.feed_ab_bar;
      View feedAbBar = ViewBindings.findChildViewById(rootView, id);
      if (feedAbBar == null) {
        break missingId;
      }
      // A nested bind can throw its own missing-view error for an inner id, and it propagates from
      // here unchanged. The message may then name a view inside the ad bar rather than one of this
      // class's ids.
      AdItemBinding binding_feedAbBar = AdItemBinding.bind(feedAbBar);

      id = R.id.feed_like_and_comment;
      View feedLikeAndComment = ViewBindings.findChildViewById(rootView, id);
      if (feedLikeAndComment == null) {
        break missingId;
      }
      FeedLikeAndCommentItemBinding binding_feedLikeAndComment = FeedLikeAndCommentItemBinding.bind(feedLikeAndComment);

      id = R.id.feed_photo_4_item;
      View feedPhoto4Item = ViewBindings.findChildViewById(rootView, id);
      if (feedPhoto4Item == null) {
        break missingId;
      }
      FeedPhoto4ItemBinding binding_feedPhoto4Item = FeedPhoto4ItemBinding.bind(feedPhoto4Item);

      id = R.id.feed_profile_item;
      View feedProfileItem = ViewBindings.findChildViewById(rootView, id);
      if (feedProfileItem == null) {
        break missingId;
      }
      UserProfileBinding2 binding_feedProfileItem = UserProfileBinding2.bind(feedProfileItem);

      id = R.id.feed_summer_item;
      View feedSummerItem = ViewBindings.findChildViewById(rootView, id);
      if (feedSummerItem == null) {
        break missingId;
      }
      MaxLineTextBinding binding_feedSummerItem = MaxLineTextBinding.bind(feedSummerItem);

      id = R.id.feed_tag_bar;
      View feedTagBar = ViewBindings.findChildViewById(rootView, id);
      if (feedTagBar == null) {
        break missingId;
      }
      TagBarBinding binding_feedTagBar = TagBarBinding.bind(feedTagBar);

      // tv_link is the only direct view lookup, and it comes after all the nested binds.
      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; at run time the cast also requires a
      // LinearLayout root.
      return new ListItemFeedAdvertising4Binding((LinearLayout) rootView, binding_feedAbBar,
          binding_feedLikeAndComment, binding_feedPhoto4Item, binding_feedProfileItem,
          binding_feedSummerItem, binding_feedTagBar, tvLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
