/*
 * Assembles a feed photo card from five sub-layouts under a LinearLayout root: a user profile
 * header, a photo area, a summary text block, a tag bar and a like-and-comment bar. Rather than
 * holding raw views, bind finds each sub-layout's root by id and passes it to that sub-layout's
 * own binding class, so each field is itself a binding. Lookups run in a fixed order and stop at
 * the first missing id, throwing with its resource name. An exception from a nested bind
 * propagates unchanged and ends the search early.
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

public final class FeedPhoto2ItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the child with id like_comment_layout; its views are reached through
   * this object.
   */
  @NonNull
  public final FeedLikeAndCommentItemBinding likeCommentLayout;

  @NonNull
  public final FeedPhoto2ItemBinding photo;

  @NonNull
  public final UserProfileBinding2 profileLayout;

  @NonNull
  public final MaxLineTextBinding summaryItem;

  @NonNull
  public final TagBarBinding tagBarLayout;

  private FeedPhoto2ItemBinding2(@NonNull LinearLayout rootView,
      @NonNull FeedLikeAndCommentItemBinding likeCommentLayout,
      @NonNull FeedPhoto2ItemBinding photo,
      @NonNull UserProfileBinding2 profileLayout, @NonNull MaxLineTextBinding summaryItem,
      @NonNull TagBarBinding tagBarLayout) {
    this.rootView = rootView;
    this.likeCommentLayout = likeCommentLayout;
    this.photo = photo;
    this.profileLayout = profileLayout;
    this.summaryItem = summaryItem;
    this.tagBarLayout = tagBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhoto2ItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_photo_2_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhoto2ItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.like_comment_layout;
      // Typed as a plain View because only its presence is checked here; the nested bind on the
      // next line receives it as is.
      View likeCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentLayout == null) {
        break missingId;
      }
      // The nested bind runs before the later ids are checked, so a failure inside it surfaces
      // ahead of any missing sibling such as photo_layout.
      FeedLikeAndCommentItemBinding binding_likeComment = FeedLikeAndCommentItemBinding.bind(likeCommentLayout);

      id = R.id.photo_layout;
      View photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }
      FeedPhoto2ItemBinding binding_photo = FeedPhoto2ItemBinding.bind(photo);

      id = R.id.profile_layout;
      View profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }
      UserProfileBinding2 binding_profile = UserProfileBinding2.bind(profileLayout);

      id = R.id.summary_item;
      View summaryItem = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem == null) {
        break missingId;
      }
      MaxLineTextBinding binding_summary = MaxLineTextBinding.bind(summaryItem);

      id = R.id.tag_bar_layout;
      View tagBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagBarLayout == null) {
        break missingId;
      }
      TagBarBinding binding_tagBar = TagBarBinding.bind(tagBarLayout);

      // Passes the nested bindings, not the raw child views, so the profile, photo, summary, tag
      // bar and like-comment parts are used through their own typed fields.
      return new FeedPhoto2ItemBinding2((LinearLayout) rootView, binding_likeComment, binding_photo,
          binding_profile, binding_summary, binding_tagBar);
    }
    // id here is one of the five looked up in this method; anything a nested bind throws does not
    // pass through this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
