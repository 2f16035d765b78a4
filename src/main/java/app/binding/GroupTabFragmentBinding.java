/*
 * Gives typed access to the group tab screen's views, including two nested bindings for included
 * app bar and title bar sections. inflate builds the tree from group_tab_fragment and passes it to
 * bind. bind resolves nine ids in a fixed order and wraps the two included views through their own
 * bind methods. The first missing id aborts construction with a NullPointerException naming that
 * id, so a returned instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.HackyViewPager;
import cn.com.cybetix.soda.app.widget.SDTabLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class GroupTabFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding, not a View: the child found under app_bar_layout is wrapped by
   * HomeAppBarBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final HomeAppBarBinding appBarLayout;

  /**
   * Field names here differ from their ids: coordinatorLayout comes from cl_group_layout,
   * tabLayout from group_home_tab_title and closeButton from iv_x_close.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout flGroupBar;

  @NonNull
  public final FrameLayout flTabTitle;

  @NonNull
  public final SDTabLayout tabLayout;

  @NonNull
  public final SmartRefreshLayout groupRefreshLayout;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final ImageView closeButton;

  /**
   * Like appBarLayout, this is a nested binding built from the child with id title_bar.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  private GroupTabFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HomeAppBarBinding appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout flGroupBar, @NonNull FrameLayout flTabTitle,
      @NonNull SDTabLayout tabLayout, @NonNull SmartRefreshLayout groupRefreshLayout,
      @NonNull HackyViewPager viewPager, @NonNull ImageView closeButton,
      @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.flGroupBar = flGroupBar;
    this.flTabTitle = flTabTitle;
    this.tabLayout = tabLayout;
    this.groupRefreshLayout = groupRefreshLayout;
    this.viewPager = viewPager;
    this.closeButton = closeButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater only borrows parent for layout params. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.group_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTabFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // The child is found as a plain View and handed straight to HomeAppBarBinding.bind. That
      // nested bind runs before any later id is checked, so a failure inside it surfaces ahead of
      // the remaining lookups.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      HomeAppBarBinding binding_appBarLayout = HomeAppBarBinding.bind(appBarLayout);

      id = R.id.cl_group_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fl_group_bar;
      FrameLayout flGroupBar = ViewBindings.findChildViewById(rootView, id);
      if (flGroupBar == null) {
        break missingId;
      }

      id = R.id.fl_tab_title;
      FrameLayout flTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTabTitle == null) {
        break missingId;
      }

      id = R.id.group_home_tab_title;
      // The assignment to SDTabLayout checks the type, since findChildViewById is generic. A view
      // of another type under this id throws ClassCastException rather than breaking out.
      SDTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.group_refresh_layout;
      SmartRefreshLayout groupRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupRefreshLayout == null) {
        break missingId;
      }

      id = R.id.group_view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.iv_x_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is the last lookup, so its nested bind runs only after every plain view has
      // been found.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // Reached only when all nine lookups succeed. The root must be a LinearLayout or the cast
      // throws.
      return new GroupTabFragmentBinding((LinearLayout) rootView, binding_appBarLayout,
          coordinatorLayout, flGroupBar, flTabTitle, tabLayout, groupRefreshLayout, viewPager,
          closeButton, binding_titleBar);
    }
    // Example: if every view up to iv_x_close is found but title_bar is absent, id still holds
    // R.id.title_bar at the break, so the message ends with id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
