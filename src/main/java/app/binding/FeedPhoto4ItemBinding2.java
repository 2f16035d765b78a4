/*
 * Binds a feed list item whose LinearLayout root holds five included sub-layouts, wrapping each
 * found sub-view in its own binding type so callers reach nested widgets through fields such as
 * photoLayout. inflate creates the view from feed_photo_4_list_item and hands it to bind; bind can
 * also be called directly on a view inflated elsewhere. Each sub-view is looked up and bound
 * before the next lookup, so the nested bindings are built in the order like-comment, photo,
 * profile, summary, tag bar.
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

public final class FeedPhoto4ItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedLikeAndCommentItemBinding likeCommentLayout;

  @NonNull
  public final FeedPhoto4ItemBinding photoLayout;

  @NonNull
  public final UserProfileBinding2 profileLayout;

  @NonNull
  public final MaxLineTextBinding summaryItem;

  @NonNull
  public final TagBarBinding tagBarLayout;

  private FeedPhoto4ItemBinding2(@NonNull LinearLayout rootView,
      @NonNull FeedLikeAndCommentItemBinding likeCommentLayout,
      @NonNull FeedPhoto4ItemBinding photoLayout, @NonNull UserProfileBinding2 profileLayout,
      @NonNull MaxLineTextBinding summaryItem, @NonNull TagBarBinding tagBarLayout) {
    this.rootView = rootView;
    this.likeCommentLayout = likeCommentLayout;
    this.photoLayout = photoLayout;
    this.profileLayout = profileLayout;
    this.summaryItem = summaryItem;
    this.tagBarLayout = tagBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToRoot false and adds the view itself afterwards; passing parent
   * still lets the inflater build layout params for the root from the parent type. If
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FeedPhoto4ItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_photo_4_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhoto4ItemBinding2 bind(@NonNull View rootView) {
    // Records the id of the current lookup so the code after the labeled block can report which
    // one failed.
    int id;
    missingId: {
      id = R.id.like_comment_layout;
      View likeCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentLayout == null) {
        break missingId;
      }
      // Any exception from a nested bind propagates unchanged, so a fault inside an included
      // layout surfaces before the remaining ids here are checked.
      FeedLikeAndCommentItemBinding binding_likeCommentLayout = FeedLikeAndCommentItemBinding.bind(likeCommentLayout);

      id = R.id.photo_layout;
      View photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }
      FeedPhoto4ItemBinding binding_photoLayout = FeedPhoto4ItemBinding.bind(photoLayout);

      id = R.id.profile_layout;
      View profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }
      UserProfileBinding2 binding_profileLayout = UserProfileBinding2.bind(profileLayout);

      id = R.id.summary_item;
      View summaryItem = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem == null) {
        break missingId;
      }
      MaxLineTextBinding binding_summaryItem = MaxLineTextBinding.bind(summaryItem);

      id = R.id.tag_bar_layout;
      View tagBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagBarLayout == null) {
        break missingId;
      }
      TagBarBinding binding_tagBarLayout = TagBarBinding.bind(tagBarLayout);

      return new FeedPhoto4ItemBinding2((LinearLayout) rootView, binding_likeCommentLayout,
          binding_photoLayout, binding_profileLayout, binding_summaryItem, binding_tagBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
