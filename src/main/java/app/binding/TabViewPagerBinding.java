/*
 * Wraps an already inflated LinearLayout that holds a tab_layout strip and a view_pager, and
 * exposes both as fields. bind looks up each child in turn and throws at the first one that is
 * absent, naming that view's resource.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.HackyViewPager;
import cn.com.cybetix.soda.app.widget.SDTabLayout;

/**
 * Binding for profile_relation_tab_layout: the tab strip above its pager.
 */
public final class TabViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SDTabLayout tabLayout;

  @NonNull
  public final HackyViewPager viewPager;

  private TabViewPagerBinding(@NonNull LinearLayout rootView, @NonNull SDTabLayout tabLayout,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewPagerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. tab_layout is
    // checked before view_pager.
    missingId: {
      id = R.id.tab_layout;
      SDTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // bind requires the root view itself to be a LinearLayout; otherwise this cast throws.
      return new TabViewPagerBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
