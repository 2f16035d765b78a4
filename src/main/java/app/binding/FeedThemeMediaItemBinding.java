/*
 * Composes the feed_theme_media_list_item layout, a LinearLayout, out of five included layouts,
 * each bound by its own binding class and stored as a field. bind visits like_comment_layout,
 * profile_layout, summary_item, theme_photos_layout and theme_ranking_layout in that order,
 * binding each include root before moving on. The private constructor runs only when all five
 * nested bindings exist, so every field is set at once and never changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedThemeMediaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedLikeAndCommentItemBinding likeCommentLayout;

  @NonNull
  public final UserProfileBinding2 profileLayout;

  @NonNull
  public final MaxLineTextBinding summaryItem;

  /**
   * The include under theme_photos_layout is bound with FeedPhoto3ItemBinding2, not with
   * FeedPhoto3ItemBinding, which instead binds a whole feed_photo_3_list_item root.
   */
  @NonNull
  public final FeedPhoto3ItemBinding2 themePhotosLayout;

  @NonNull
  public final RankingItemBinding themeRankingLayout;

  private FeedThemeMediaItemBinding(@NonNull LinearLayout rootView,
      @NonNull FeedLikeAndCommentItemBinding likeCommentLayout,
      @NonNull UserProfileBinding2 profileLayout, @NonNull MaxLineTextBinding summaryItem,
      @NonNull FeedPhoto3ItemBinding2 themePhotosLayout,
      @NonNull RankingItemBinding themeRankingLayout) {
    this.rootView = rootView;
    this.likeCommentLayout = likeCommentLayout;
    this.profileLayout = profileLayout;
    this.summaryItem = summaryItem;
    this.themePhotosLayout = themePhotosLayout;
    this.themeRankingLayout = themeRankingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedThemeMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_theme_media_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedThemeMediaItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // A missing include id breaks to the shared error path, but a nested bind that throws exits
    // this method directly, so its message comes from that nested bind rather than from the lines
    // at the end here.
    missingId: {
      id = R.id.like_comment_layout;
      View likeCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentLayout == null) {
        break missingId;
      }
      FeedLikeAndCommentItemBinding binding_likeCommentLayout = FeedLikeAndCommentItemBinding.bind(likeCommentLayout);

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

      id = R.id.theme_photos_layout;
      View themePhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (themePhotosLayout == null) {
        break missingId;
      }
      FeedPhoto3ItemBinding2 binding_themePhotosLayout = FeedPhoto3ItemBinding2.bind(themePhotosLayout);

      id = R.id.theme_ranking_layout;
      View themeRankingLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeRankingLayout == null) {
        break missingId;
      }
      RankingItemBinding binding_themeRankingLayout = RankingItemBinding.bind(themeRankingLayout);

      // The cast to LinearLayout fails with ClassCastException when rootView is some other
      // container, even if all five includes were found.
      return new FeedThemeMediaItemBinding((LinearLayout) rootView, binding_likeCommentLayout,
          binding_profileLayout, binding_summaryItem, binding_themePhotosLayout,
          binding_themeRankingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
