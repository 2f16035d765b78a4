/*
 * Binds a screen whose root is a swipe-back layout and which embeds two included sub-layouts, each
 * exposed as its own binding rather than as a plain view. bind finds the root of each included
 * layout by id and hands it to that layout's bind, so a failure inside a nested layout surfaces
 * from the nested bind with its own missing id. The one-argument inflate gives an unattached root
 * for a caller to install.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

public final class GroupAllTypeActivityBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final RecyclerWithRefreshBinding refreshLayout;

  @NonNull
  public final TitleBarBinding titleBar;

  private GroupAllTypeActivityBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull RecyclerWithRefreshBinding refreshLayout, @NonNull TitleBarBinding titleBar) {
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
  public static GroupAllTypeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupAllTypeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_all_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupAllTypeActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      id = R.id.load_refresh_layout;
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // Runs before title_bar is looked up, so a missing child inside the refresh layout throws
      // here even if title_bar is also absent.
      RecyclerWithRefreshBinding binding_refreshLayout = RecyclerWithRefreshBinding.bind(refreshLayout);

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // Throws ClassCastException if rootView is not a SodaSwipeBackLayout.
      return new GroupAllTypeActivityBinding((SodaSwipeBackLayout) rootView, binding_refreshLayout,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
