/*
 * Binds a screen whose root is a SodaSwipeBackLayout, exposing back, confirm and share buttons, a
 * title bar with its title text, and a nested binding for an included load-more list. inflate
 * builds the tree and passes its root to bind. bind checks six IDs in a fixed order and turns the
 * included list's root into its own binding before going on. The first missing ID ends the search
 * and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

public final class FeedRankingBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageButton btnShare;

  /**
   * This is a nested binding, not a view; it is built from the view with ID load_refresh_layout by
   * that binding's own bind.
   */
  @NonNull
  public final RecyclerViewWithLoadMoreBinding loadRefreshLayout;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView title;

  private FeedRankingBinding(@NonNull SodaSwipeBackLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnOk, @NonNull ImageButton btnShare,
      @NonNull RecyclerViewWithLoadMoreBinding loadRefreshLayout, @NonNull FrameLayout titleBar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.btnShare = btnShare;
    this.loadRefreshLayout = loadRefreshLayout;
    this.titleBar = titleBar;
    this.title = title;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for a screen's whole content: there is no parent, so the root gets no parent layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_ranking_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The included root is found as a plain View because only the nested binding knows its type.
      // The nested bind runs right away, so it acts on that subtree before title_bar and tv_title
      // are checked, even if one of them later proves missing.
      id = R.id.load_refresh_layout;
      View loadRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadRefreshLayout == null) {
        break missingId;
      }
      RecyclerViewWithLoadMoreBinding binding_loadRefreshLayout = RecyclerViewWithLoadMoreBinding.bind(loadRefreshLayout);

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens last, so a missing ID is reported even if the root is of another
      // type.
      return new FeedRankingBinding((SodaSwipeBackLayout) rootView, btnBack, btnOk, btnShare,
          binding_loadRefreshLayout, titleBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
