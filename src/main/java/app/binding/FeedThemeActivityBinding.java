/*
 * Binds the feed_theme_activity screen, whose SodaSwipeBackLayout root contains two included
 * layouts. Rather than single views, bind wraps each included subtree in its own binding,
 * RecyclerViewWithLoadMoreBinding and TitleBarBinding, so callers reach nested views through
 * refreshLayout and titleBar. The one-argument inflate creates the tree detached with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedThemeActivityBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final RecyclerViewWithLoadMoreBinding refreshLayout;

  @NonNull
  public final TitleBarBinding titleBar;

  private FeedThemeActivityBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull RecyclerViewWithLoadMoreBinding refreshLayout, @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedThemeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedThemeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_theme_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedThemeActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Only the included root is checked here; the nested bind below receives it and works on
      // that subtree.
      id = R.id.load_refresh_layout;
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // Wrapping happens before the title bar lookup, so this nested bind has already run when
      // title_bar_layout turns out to be absent and the method throws.
      RecyclerViewWithLoadMoreBinding binding_refreshLayout = RecyclerViewWithLoadMoreBinding.bind(refreshLayout);

      id = R.id.title_bar_layout;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      return new FeedThemeActivityBinding((SodaSwipeBackLayout) rootView, binding_refreshLayout,
          binding_titleBar);
    }
    // With no title bar, id is title_bar_layout at this point, so the message names that include,
    // not any view inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
