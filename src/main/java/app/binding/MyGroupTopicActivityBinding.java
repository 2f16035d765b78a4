package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.HackyViewPager;
import cn.com.cybetix.soda.app.widget.SDTabLayout;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyGroupTopicActivityBinding implements ViewBinding {
  private final SodaSwipeBackLayout rootView;

  public final HackyViewPager viewPager;

  public final SDTabLayout tabLayout;

  /**
   * A nested binding built from the title_bar subtree, not a view.
   */
  public final TitleBarBinding titleBar;

  private MyGroupTopicActivityBinding(SodaSwipeBackLayout rootView, HackyViewPager viewPager,
      SDTabLayout tabLayout, TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
  }

  @Override
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  public static MyGroupTopicActivityBinding bind(View view) {
    int id;
    missingId: {
      Object viewPager = (HackyViewPager) ViewBindings.findChildViewById(view, id = R.id.group_view_pager);
      if (viewPager== null) break missingId;
      Object tabLayout = (SDTabLayout) ViewBindings.findChildViewById(view, id = R.id.my_group_tab);
      if (tabLayout== null) break missingId;
      Object titleBarView = (View) ViewBindings.findChildViewById(view, id = R.id.title_bar);
      if (titleBarView== null) break missingId;
      // Runs only after title_bar was found, so the nested bind always receives a non-null view.
      // Nothing here catches what it throws, so any exception propagates out of this bind.
      TitleBarBinding titleBar = TitleBarBinding.bind((View) titleBarView);
      return new MyGroupTopicActivityBinding((SodaSwipeBackLayout) view, (HackyViewPager) viewPager, (SDTabLayout) tabLayout, titleBar);
    }
    // A required view is missing; report its ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MyGroupTopicActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyGroupTopicActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_group_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
