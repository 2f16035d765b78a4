/*
 * Binds the like-user screen. It finds the back button and the container of the list layout, then
 * builds a second binding over that container, so the list's own views are reached through
 * loadRefreshLayout. The outer binding is returned only if the nested bind completes as well.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * Binding for feed_detail_like_user_activity: a back button over the list of users who liked a
 * feed. The list area is a nested RecyclerViewWithLoadMoreBinding over an included layout.
 */
public final class FeedDetailLikeUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Holds a nested binding rather than a view. Its root is the view found under
   * load_refresh_layout.
   */
  @NonNull
  public final RecyclerViewWithLoadMoreBinding loadRefreshLayout;

  private FeedDetailLikeUserBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull RecyclerViewWithLoadMoreBinding loadRefreshLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.loadRefreshLayout = loadRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedDetailLikeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedDetailLikeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_detail_like_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailLikeUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.load_refresh_layout;
      // Fetched as a plain View because only its presence is checked here; the nested bind looks
      // up the children inside it.
      View loadRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadRefreshLayout == null) {
        break missingId;
      }
      // There is no try here, so any exception from the nested bind leaves this method as is,
      // without the missingId message.
      RecyclerViewWithLoadMoreBinding binding_loadRefreshLayout = RecyclerViewWithLoadMoreBinding.bind(loadRefreshLayout);

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FeedDetailLikeUserBinding((LinearLayout) rootView, btnBack, binding_loadRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
