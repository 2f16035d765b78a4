/*
 * View binding for the group discover screen. bind looks up the tab strip, the pager and the
 * included title bar, and throws if any of them is missing. inflate builds the layout and passes
 * it through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.SDTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of activity_group_discover: the title bar (held as a nested TitleBarBinding), the tab
 * strip and the pager it drives.
 */
public final class ActivityGroupDiscoverBinding implements ViewBinding {
  private final View rootView;

  public final SDTabLayout groupDiscoverTab;

  public final ViewPager groupDiscoverViewPager;

  public final TitleBarBinding titleBar;

  private ActivityGroupDiscoverBinding(View rootView, SDTabLayout groupDiscoverTab,
      ViewPager groupDiscoverViewPager, TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.groupDiscoverTab = groupDiscoverTab;
    this.groupDiscoverViewPager = groupDiscoverViewPager;
    this.titleBar = titleBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityGroupDiscoverBinding bind(View view) {
    int id;
    // Any missing view breaks out of this labelled block to one error path. id is assigned inside
    // each lookup, so at the break it holds the id of the view that was not found.
    missingId: {
      SDTabLayout groupDiscoverTab = ViewBindings.findChildViewById(view, id = R.id.group_discover_tab);
      if (groupDiscoverTab == null) break missingId;
      ViewPager groupDiscoverViewPager = ViewBindings.findChildViewById(view, id = R.id.group_discover_view_pager);
      if (groupDiscoverViewPager == null) break missingId;
      // The title bar is an included layout, so its root view is found first and then wrapped by
      // TitleBarBinding.bind.
      View titleBarView = ViewBindings.findChildViewById(view, id = R.id.title_bar);
      if (titleBarView == null) break missingId;
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
      return new ActivityGroupDiscoverBinding(view, groupDiscoverTab, groupDiscoverViewPager, titleBar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityGroupDiscoverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGroupDiscoverBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so the parent's layout params apply to the root.
    // The root is added to the parent below only when asked.
    View root = inflater.inflate(R.layout.activity_group_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
