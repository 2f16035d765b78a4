/*
 * Binds the feed_recommend_friend_publish_friend_list_item layout, a ConstraintLayout root with an
 * ImageView and a RecyclerView, into final fields. inflate builds the tree detached and passes it
 * to bind, which looks up iv_cover and then recycler_view. If either is absent, bind throws a
 * NullPointerException naming the first one missing; otherwise the private constructor stores all
 * three.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class FeedRecommendFriendPublishFriendListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView recyclerView;

  private FeedRecommendFriendPublishFriendListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRecommendFriendPublishFriendListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params. Attachment,
    // if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.feed_recommend_friend_publish_friend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRecommendFriendPublishFriendListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FeedRecommendFriendPublishFriendListItemBinding((ConstraintLayout) rootView,
          ivCover, recyclerView);
    }
    // For example, with iv_cover present but recycler_view missing, id was last set to
    // recycler_view before the break, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
