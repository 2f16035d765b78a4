/*
 * Binds a feed list row made of four included sub-layouts, each wrapped by its own binding class:
 * FeedLikeAndCommentItemBinding, ShowMediaItemBinding2, UserProfileBinding2 and
 * MaxLineTextBinding. inflate creates the row, and bind finds each block by id and hands it to
 * that block's bind, so the result is a tree of bindings under one LinearLayout root. Blocks are
 * resolved in a fixed order, and the first missing id is reported by resource name in a
 * NullPointerException.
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

public final class FeedMusicListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedLikeAndCommentItemBinding likeCommentLayout;

  @NonNull
  public final ShowMediaItemBinding2 musicInfoLayoutItem;

  @NonNull
  public final UserProfileBinding2 profileLayout;

  @NonNull
  public final MaxLineTextBinding summaryItem;

  private FeedMusicListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FeedLikeAndCommentItemBinding likeCommentLayout,
      @NonNull ShowMediaItemBinding2 musicInfoLayoutItem,
      @NonNull UserProfileBinding2 profileLayout, @NonNull MaxLineTextBinding summaryItem) {
    this.rootView = rootView;
    this.likeCommentLayout = likeCommentLayout;
    this.musicInfoLayoutItem = musicInfoLayoutItem;
    this.profileLayout = profileLayout;
    this.summaryItem = summaryItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedMusicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the addView below does the attaching.
    View root = inflater.inflate(R.layout.feed_music_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedMusicListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.like_comment_layout;
      // Each block is first found as a plain View and is wrapped only after the null check, so a
      // missing block is reported with this row's id rather than one of its children's ids.
      View likeCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentLayout == null) {
        break missingId;
      }
      FeedLikeAndCommentItemBinding binding_likeCommentLayout = FeedLikeAndCommentItemBinding.bind(likeCommentLayout);

      id = R.id.music_info_layout_item;
      View musicInfoLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (musicInfoLayoutItem == null) {
        break missingId;
      }
      ShowMediaItemBinding2 binding_musicInfoLayoutItem = ShowMediaItemBinding2.bind(musicInfoLayoutItem);

      id = R.id.profile_layout;
      View profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }
      // UserProfileBinding2.bind casts the block to ConstraintLayout and checks its twelve
      // children, throwing with the child's id if one is absent, before summary_item is looked up.
      UserProfileBinding2 binding_profileLayout = UserProfileBinding2.bind(profileLayout);

      id = R.id.summary_item;
      View summaryItem = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem == null) {
        break missingId;
      }
      MaxLineTextBinding binding_summaryItem = MaxLineTextBinding.bind(summaryItem);

      // The holder is built only after all four blocks are found and wrapped. The root cast
      // assumes a LinearLayout.
      return new FeedMusicListItemBinding((LinearLayout) rootView, binding_likeCommentLayout,
          binding_musicInfoLayoutItem, binding_profileLayout, binding_summaryItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
