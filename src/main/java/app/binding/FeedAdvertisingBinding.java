/*
 * Binds the list_item_feed_advertising_1 layout: a root LinearLayout, one text view and six child
 * sections, each wrapped in its own binding class. inflate creates the tree and forwards its root
 * to bind. bind locates each section by id, hands it to the matching binding's bind and builds the
 * holder from the root and all seven results. Callers then reach nested views through fields such
 * as feedTagBar rather than by id.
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

public final class FeedAdvertisingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdItemBinding feedAbBar;

  @NonNull
  public final FeedLikeAndCommentItemBinding feedLikeAndComment;

  @NonNull
  public final FeedPhoto1ItemBinding feedPhoto1Item;

  @NonNull
  public final UserProfileBinding2 feedProfileItem;

  @NonNull
  public final MaxLineTextBinding feedSummerItem;

  @NonNull
  public final TagBarBinding feedTagBar;

  @NonNull
  public final TextView linkText;

  private FeedAdvertisingBinding(@NonNull LinearLayout rootView, @NonNull AdItemBinding feedAbBar,
      @NonNull FeedLikeAndCommentItemBinding feedLikeAndComment, @NonNull FeedPhoto1ItemBinding feedPhoto1Item,
      @NonNull UserProfileBinding2 feedProfileItem, @NonNull MaxLineTextBinding feedSummerItem,
      @NonNull TagBarBinding feedTagBar, @NonNull TextView linkText) {
    this.rootView = rootView;
    this.feedAbBar = feedAbBar;
    this.feedLikeAndComment = feedLikeAndComment;
    this.feedPhoto1Item = feedPhoto1Item;
    this.feedProfileItem = feedProfileItem;
    this.feedSummerItem = feedSummerItem;
    this.feedTagBar = feedTagBar;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true and a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.list_item_feed_advertising_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedAdvertisingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each section is looked up and bound before the next id is set, so id still holds the failing
    // lookup when the block is left. For example, if feed_like_and_comment is absent, id equals
    // R.id.feed_like_and_comment and that name is reported.
    missingId: {
      id = R.id.feed_ab_bar;
      View feedAbBar = ViewBindings.findChildViewById(rootView, id);
      if (feedAbBar == null) {
        break missingId;
      }
      // The found view is passed as the root of the nested binding. If that call throws, this
      // method stops before the remaining ids are checked.
      AdItemBinding binding_actionBar = AdItemBinding.bind(feedAbBar);

      id = R.id.feed_like_and_comment;
      View feedLikeAndComment = ViewBindings.findChildViewById(rootView, id);
      if (feedLikeAndComment == null) {
        break missingId;
      }
      FeedLikeAndCommentItemBinding binding_likeAndComment = FeedLikeAndCommentItemBinding.bind(feedLikeAndComment);

      id = R.id.feed_photo_1_item;
      View feedPhoto1Item = ViewBindings.findChildViewById(rootView, id);
      if (feedPhoto1Item == null) {
        break missingId;
      }
      FeedPhoto1ItemBinding binding_photo1Item = FeedPhoto1ItemBinding.bind(feedPhoto1Item);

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
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, even after every
      // child was found.
      return new FeedAdvertisingBinding((LinearLayout) rootView, binding_actionBar,
          binding_likeAndComment, binding_photo1Item, binding_profileItem, binding_summerItem,
          binding_tagBar, linkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
