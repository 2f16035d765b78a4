/*
 * Wraps one inflated feed list item and exposes its children as typed fields. inflate builds the
 * view tree from list_item_feed_advertising_video, then bind looks up each required child by id.
 * Six of those children are handed to their own nested bindings, and tv_link is kept as a plain
 * TextView. The private constructor sets every field once, so an instance exists only when every
 * lookup succeeded. Otherwise bind throws NullPointerException naming the first id that failed, in
 * the order the lookups run.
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

public final class AdvertisingVideoItemBinding implements ViewBinding {
  /**
   * Root of the layout, typed LinearLayout because bind casts the root to that class; getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the feed_ab_bar child; views inside that child are reached through
   * it, not through this class.
   */
  @NonNull
  public final AdItemBinding feedAbBar;

  @NonNull
  public final FeedLikeAndCommentItemBinding feedLikeAndComment;

  @NonNull
  public final UserProfileBinding2 feedProfileItem;

  @NonNull
  public final MaxLineTextBinding feedSummerItem;

  @NonNull
  public final TagBarBinding feedTagBar;

  @NonNull
  public final MediaPlayViewBinding feedVideo1Item;

  @NonNull
  public final TextView tvLink;

  private AdvertisingVideoItemBinding(@NonNull LinearLayout rootView,
      @NonNull AdItemBinding feedAbBar, @NonNull FeedLikeAndCommentItemBinding feedLikeAndComment,
      @NonNull UserProfileBinding2 feedProfileItem, @NonNull MaxLineTextBinding feedSummerItem,
      @NonNull TagBarBinding feedTagBar, @NonNull MediaPlayViewBinding feedVideo1Item,
      @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.feedAbBar = feedAbBar;
    this.feedLikeAndComment = feedLikeAndComment;
    this.feedProfileItem = feedProfileItem;
    this.feedSummerItem = feedSummerItem;
    this.feedTagBar = feedTagBar;
    this.feedVideo1Item = feedVideo1Item;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertisingVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root rather than the
    // parent, which is what bind needs; a non-null parent still supplies layout parameters.
    // Passing attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.list_item_feed_advertising_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertisingVideoItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    // Each step assigns id before its lookup. For example, if feed_tag_bar is absent, the first
    // four lookups and nested binds succeed, and the break leaves id at feed_tag_bar.
    missingId: {
      id = R.id.feed_ab_bar;
      View feedAbBar = ViewBindings.findChildViewById(rootView, id);
      if (feedAbBar == null) {
        break missingId;
      }
      // The child found under feed_ab_bar is passed to the nested bind, which resolves its own
      // views against that sub-view rather than against this root.
      AdItemBinding binding_feedActionBar = AdItemBinding.bind(feedAbBar);

      id = R.id.feed_like_and_comment;
      View feedLikeAndComment = ViewBindings.findChildViewById(rootView, id);
      if (feedLikeAndComment == null) {
        break missingId;
      }
      FeedLikeAndCommentItemBinding binding_feedLikeAndComment = FeedLikeAndCommentItemBinding.bind(feedLikeAndComment);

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

      id = R.id.feed_video_1_item;
      View feedVideo1Item = ViewBindings.findChildViewById(rootView, id);
      if (feedVideo1Item == null) {
        break missingId;
      }
      MediaPlayViewBinding binding_feedVideoItem = MediaPlayViewBinding.bind(feedVideo1Item);

      id = R.id.tv_link;
      // The generic lookup casts to the declared type, so tv_link must be a TextView or a
      // subclass.
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeeded. The cast to LinearLayout throws
      // ClassCastException if the layout's root element is another class.
      return new AdvertisingVideoItemBinding((LinearLayout) rootView, binding_feedActionBar,
          binding_feedLikeAndComment, binding_feedProfileItem, binding_feedSummerItem,
          binding_feedTagBar, binding_feedVideoItem, tvLink);
    }
    // This is reached only through a break, so id is assigned here. getResourceName turns the int
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
