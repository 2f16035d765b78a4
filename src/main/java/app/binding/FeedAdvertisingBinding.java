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
 * Binds list_item_feed_advertising_1, made of six nested bindings plus one link text. Each nested
 * binding wraps the view found under its own id here.
 */
public final class FeedAdvertisingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdItemBinding actionBar;

  @NonNull
  public final FeedLikeAndCommentItemBinding likeAndComment;

  @NonNull
  public final FeedPhoto1ItemBinding photo1Item;

  @NonNull
  public final UserProfileBinding2 profileItem;

  @NonNull
  public final MaxLineTextBinding summerItem;

  @NonNull
  public final TagBarBinding tagBar;

  @NonNull
  public final TextView linkText;

  private FeedAdvertisingBinding(@NonNull LinearLayout rootView, @NonNull AdItemBinding actionBar,
      @NonNull FeedLikeAndCommentItemBinding likeAndComment, @NonNull FeedPhoto1ItemBinding photo1Item,
      @NonNull UserProfileBinding2 profileItem, @NonNull MaxLineTextBinding summerItem,
      @NonNull TagBarBinding tagBar, @NonNull TextView linkText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.likeAndComment = likeAndComment;
    this.photo1Item = photo1Item;
    this.profileItem = profileItem;
    this.summerItem = summerItem;
    this.tagBar = tagBar;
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
    // The parent supplies layout params only. Attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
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
    // Lookup order decides which error is reported. A missing nested container is named by this
    // method. A view missing inside a nested layout is reported by that binding's own bind call,
    // which runs before any later lookups here.
    missingId: {
      id = R.id.feed_ab_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested bind receives only the found view, so this layout and AdItemBinding must agree
      // on that view's children.
      AdItemBinding binding_actionBar = AdItemBinding.bind(actionBar);

      id = R.id.feed_like_and_comment;
      View likeAndComment = ViewBindings.findChildViewById(rootView, id);
      if (likeAndComment == null) {
        break missingId;
      }
      FeedLikeAndCommentItemBinding binding_likeAndComment = FeedLikeAndCommentItemBinding.bind(likeAndComment);

      id = R.id.feed_photo_1_item;
      View photo1Item = ViewBindings.findChildViewById(rootView, id);
      if (photo1Item == null) {
        break missingId;
      }
      FeedPhoto1ItemBinding binding_photo1Item = FeedPhoto1ItemBinding.bind(photo1Item);

      id = R.id.feed_profile_item;
      View profileItem = ViewBindings.findChildViewById(rootView, id);
      if (profileItem == null) {
        break missingId;
      }
      UserProfileBinding2 binding_profileItem = UserProfileBinding2.bind(profileItem);

      id = R.id.feed_summer_item;
      View summerItem = ViewBindings.findChildViewById(rootView, id);
      if (summerItem == null) {
        break missingId;
      }
      MaxLineTextBinding binding_summerItem = MaxLineTextBinding.bind(summerItem);

      id = R.id.feed_tag_bar;
      View tagBar = ViewBindings.findChildViewById(rootView, id);
      if (tagBar == null) {
        break missingId;
      }
      TagBarBinding binding_tagBar = TagBarBinding.bind(tagBar);

      // linkText is the only view looked up directly. Every other field is a nested binding.
      id = R.id.tv_link;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FeedAdvertisingBinding((LinearLayout) rootView, binding_actionBar,
          binding_likeAndComment, binding_photo1Item, binding_profileItem, binding_summerItem,
          binding_tagBar, linkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
