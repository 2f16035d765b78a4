/*
 * Wraps a feed_recommend_friend_publish_friend_tag_list_item layout whose LinearLayout root has no
 * ID-bound children, so the binding exposes only getRoot. inflate builds the item and bind just
 * checks and casts the root.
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

public final class FeedRecommendFriendTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FeedRecommendFriendTagItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRecommendFriendTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_recommend_friend_publish_friend_tag_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRecommendFriendTagItemBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure checked; it throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new FeedRecommendFriendTagItemBinding((LinearLayout) rootView);
  }
}
