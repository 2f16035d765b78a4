/*
 * Binds a home app bar whose root is an AppBarLayout, exposing a tab layout, an inner linear
 * layout and an included recycler layout wrapped in its own binding. Only bind is offered, so the
 * root must be inflated elsewhere. Lookups run in order, and the first missing id ends in a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.SDTabLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class HomeAppBarBinding implements ViewBinding {
  private final AppBarLayout rootView;

  /**
   * Same object as the root; bind casts the root into both this field and rootView.
   */
  public final AppBarLayout appBar;

  public final SDTabLayout tabLayout;

  public final LinearLayout innerLayout;

  public final RecyclerLayoutBinding recyclerLayout;

  private HomeAppBarBinding(AppBarLayout rootView, AppBarLayout appBar, SDTabLayout tabLayout,
      LinearLayout innerLayout, RecyclerLayoutBinding recyclerLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.innerLayout = innerLayout;
    this.recyclerLayout = recyclerLayout;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  public static HomeAppBarBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even when all the children exist.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.group_home_tab;
      SDTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ll_appbar_inner;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.recycler_layout;
      View recyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
        break missingId;
      }
      // The nested binding is made only after the recycler layout view is found, so any failure in
      // its own bind propagates out of this call.
      RecyclerLayoutBinding binding_recyclerLayout = RecyclerLayoutBinding.bind(recyclerLayout);

      return new HomeAppBarBinding((AppBarLayout) rootView, appBar, tabLayout, innerLayout,
          binding_recyclerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
