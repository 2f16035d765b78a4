/*
 * Turns the inflated feed_find_fragment_layout tree into typed references: a LinearLayout root
 * with a FindTabLayout and a HackyViewPager below it. Both inflate overloads end in bind, which
 * looks each child up once by ID, so callers read the public fields instead of searching the tree.
 * A binding is built only when every child is found; otherwise bind throws before the constructor
 * runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.FindTabLayout;
import cn.com.cybetix.soda.app.widget.HackyViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedFindFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FindTabLayout tabLayout;

  @NonNull
  public final HackyViewPager viewPager;

  private FeedFindFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FindTabLayout tabLayout, @NonNull HackyViewPager viewPager) {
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
  public static FeedFindFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without container layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedFindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; with true, inflate would return
    // parent instead of the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.feed_find_fragment_layout, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedFindFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.find_tab_layout;
      FindTabLayout tabLayout = (FindTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.find_view_pager;
      HackyViewPager viewPager = (HackyViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FeedFindFragmentBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // id still holds the ID that failed: if the tab layout is found but find_view_pager is not,
    // the message names find_view_pager's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
