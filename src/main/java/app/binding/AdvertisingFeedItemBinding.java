/*
 * Binds a feed list item rooted in a LinearLayout that combines an ad bar, a profile block,
 * summary text, a three-photo block, a tag bar, a like-and-comment row and a link TextView. There
 * is no one-argument inflate, so callers always pass a parent argument, which may be null. inflate
 * inflates the item unattached, adds it to the parent only if asked, and hands it to bind. bind
 * checks seven ids in a fixed order, binds six of them through their own binding classes, and
 * constructs the instance only after all seven succeed.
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

public final class AdvertisingFeedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Six of the seven public fields are nested bindings; tvLink is the only direct view.
   */
  @NonNull
  public final AdItemBinding feedAbBar;

  @NonNull
  public final FeedLikeAndCommentItemBinding feedLikeAndComment;

  @NonNull
  public final Photo3ItemBinding feedPhoto3Item;

  @NonNull
  public final UserProfileBinding2 feedProfileItem;

  @NonNull
  public final MaxLineTextBinding feedSummerItem;

  @NonNull
  public final TagBarBinding feedTagBar;

  @NonNull
  public final TextView tvLink;

  private AdvertisingFeedItemBinding(@NonNull LinearLayout rootView,
      @NonNull AdItemBinding feedAbBar, @NonNull FeedLikeAndCommentItemBinding feedLikeAndComment,
      @NonNull Photo3ItemBinding feedPhoto3Item, @NonNull UserProfileBinding2 feedProfileItem,
      @NonNull MaxLineTextBinding feedSummerItem, @NonNull TagBarBinding feedTagBar,
      @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.feedAbBar = feedAbBar;
    this.feedLikeAndComment = feedLikeAndComment;
    this.feedPhoto3Item = feedPhoto3Item;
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
  public static AdvertisingFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params.
    // attachToParent true then calls parent.addView directly, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_feed_advertising_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertisingFeedItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in declaration order, from feed_ab_bar to tv_link. When several ids are
      // absent, only the first one in this order is reported.
      id = R.id.feed_ab_bar;
      View feedAbBar = ViewBindings.findChildViewById(rootView, id);
      if (feedAbBar == null) {
        break missingId;
      }
      // Each nested bind runs right after its lookup. A failure inside AdItemBinding.bind, or in
      // any later nested bind, therefore throws from there, and this method's own message is never
      // reached.
      AdItemBinding binding_feedAbBar = AdItemBinding.bind(feedAbBar);

      id = R.id.feed_like_and_comment;
      View feedLikeAndComment = ViewBindings.findChildViewById(rootView, id);
      if (feedLikeAndComment == null) {
        break missingId;
      }
      FeedLikeAndCommentItemBinding binding_likeAndComment = FeedLikeAndCommentItemBinding.bind(feedLikeAndComment);

      id = R.id.feed_photo_3_item;
      View feedPhoto3Item = ViewBindings.findChildViewById(rootView, id);
      if (feedPhoto3Item == null) {
        break missingId;
      }
      Photo3ItemBinding binding_photo3Item = Photo3ItemBinding.bind(feedPhoto3Item);

      id = R.id.feed_profile_item;
      View feedProfileItem = ViewBindings.findChildViewById(rootView, id);
      if (feedProfileItem == null) {
        break missingId;
      }
      UserProfileBinding2 binding_profileItem = UserProfileBinding2.bind(feedProfileItem);

      id = R.id.feed_summer_item;
      View feedSummerItem = ViewBindings.findChildViewById(rootView, id);
      if (feedSummerItem == null) {
        break missingId;
      }
      MaxLineTextBinding binding_summerItem = MaxLineTextBinding.bind(feedSummerItem);

      id = R.id.feed_tag_bar;
      View feedTagBar = ViewBindings.findChildViewById(rootView, id);
      if (feedTagBar == null) {
        break missingId;
      }
      TagBarBinding binding_tagBar = TagBarBinding.bind(feedTagBar);

      id = R.id.tv_link;
      // findChildViewById is generic, so the TextView type comes from the assignment. A view of
      // another class under tv_link throws ClassCastException here rather than breaking out.
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // Every argument is non-null at this point, and the root cast requires the inflated root to
      // be a LinearLayout.
      return new AdvertisingFeedItemBinding((LinearLayout) rootView, binding_feedAbBar,
          binding_likeAndComment, binding_photo3Item, binding_profileItem, binding_summerItem,
          binding_tagBar, tvLink);
    }
    // For example, if feed_tag_bar is absent, id was last set to R.id.feed_tag_bar, and the
    // NullPointerException message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
