/*
 * Binds a feed entry layout made of six included sections, each wrapped in its own binding type,
 * plus one link TextView under a LinearLayout root. bind finds each section by id, hands the found
 * view to that section's binding, and passes all seven results with the root to the private
 * constructor. Nested bindings are built one at a time as each lookup succeeds. A later missing id
 * therefore still throws after earlier nested bindings were created, and those are simply
 * discarded.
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

public final class FeedAdvertisingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdItemBinding feedAbBar;

  @NonNull
  public final FeedLikeAndCommentItemBinding feedLikeAndComment;

  @NonNull
  public final FeedPhoto2ItemBinding feedPhoto2Item;

  @NonNull
  public final UserProfileBinding2 feedProfileItem;

  @NonNull
  public final MaxLineTextBinding feedSummerItem;

  @NonNull
  public final TagBarBinding feedTagBar;

  @NonNull
  public final TextView tvLink;

  private FeedAdvertisingItemBinding(@NonNull LinearLayout rootView,
      @NonNull AdItemBinding feedAbBar, @NonNull FeedLikeAndCommentItemBinding feedLikeAndComment,
      @NonNull FeedPhoto2ItemBinding feedPhoto2Item, @NonNull UserProfileBinding2 feedProfileItem,
      @NonNull MaxLineTextBinding feedSummerItem, @NonNull TagBarBinding feedTagBar,
      @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.feedAbBar = feedAbBar;
    this.feedLikeAndComment = feedLikeAndComment;
    this.feedPhoto2Item = feedPhoto2Item;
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
  public static FeedAdvertisingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this item's root; with a list parent, the root still
    // gets that parent's layout params.
    View root = inflater.inflate(R.layout.list_item_feed_advertising_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedAdvertisingItemBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, so a missing one can be reported by name.
    int id;
    // Seven lookups run in field order, and whichever fails first leaves id pointing at it.
    // Example: if feed_ab_bar, feed_like_and_comment and feed_photo_2_item are found but
    // feed_profile_item is not, the message names feed_profile_item and no binding object is
    // built.
    missingId: {
      id = R.id.feed_ab_bar;
      View feedAbBar = ViewBindings.findChildViewById(rootView, id);
      if (feedAbBar == null) {
        break missingId;
      }
      // What callers reach through feedAbBar is the nested binding built from this view, not the
      // raw view.
      AdItemBinding binding_feedAbBar = AdItemBinding.bind(feedAbBar);

      id = R.id.feed_like_and_comment;
      View feedLikeAndComment = ViewBindings.findChildViewById(rootView, id);
      if (feedLikeAndComment == null) {
        break missingId;
      }
      FeedLikeAndCommentItemBinding binding_feedLikeAndComment = FeedLikeAndCommentItemBinding.bind(feedLikeAndComment);

      id = R.id.feed_photo_2_item;
      View feedPhoto2Item = ViewBindings.findChildViewById(rootView, id);
      if (feedPhoto2Item == null) {
        break missingId;
      }
      FeedPhoto2ItemBinding binding_feedPhoto2Item = FeedPhoto2ItemBinding.bind(feedPhoto2Item);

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

      // tv_link is the one plain view in this layout, so its TextView is stored directly without a
      // nested binding.
      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // Constructor argument order matches lookup order; the root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new FeedAdvertisingItemBinding((LinearLayout) rootView, binding_feedAbBar,
          binding_feedLikeAndComment, binding_feedPhoto2Item, binding_feedProfileItem,
          binding_feedSummerItem, binding_feedTagBar, tvLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
