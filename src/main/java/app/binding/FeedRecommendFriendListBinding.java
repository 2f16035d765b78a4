/*
 * Binds a screen made of a background image over an included refresh-and-list sub-layout. bind
 * finds iv_bg, then the load_refresh_layout container, and wraps the container with
 * RecyclerWithRefreshBinding, so its inner views are reached through loadRefreshLayout rather than
 * directly. The first required view that is absent, including one inside the sub-layout, ends
 * binding with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedRecommendFriendListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  /**
   * A nested binding rather than a View; its root is the container found under
   * load_refresh_layout.
   */
  @NonNull
  public final RecyclerWithRefreshBinding loadRefreshLayout;

  private FeedRecommendFriendListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull RecyclerWithRefreshBinding loadRefreshLayout) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.loadRefreshLayout = loadRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRecommendFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless overload that inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedRecommendFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching, when asked for, is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.feed_recommend_friend_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRecommendFriendListBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.load_refresh_layout;
      // Only presence is checked here. Typing of its children is left to
      // RecyclerWithRefreshBinding.bind.
      View loadRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadRefreshLayout == null) {
        break missingId;
      }
      RecyclerWithRefreshBinding binding__loadRefreshLayout = RecyclerWithRefreshBinding.bind(loadRefreshLayout);

      return new FeedRecommendFriendListBinding((FrameLayout) rootView, ivBg,
          binding__loadRefreshLayout);
    }
    // The message names the id that broke out of the block, for example iv_bg when the background
    // image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
