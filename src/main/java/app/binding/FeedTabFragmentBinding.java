/*
 * Binds a fragment layout rooted in a LinearLayout that holds a title bar, a tab strip, an image
 * button and a ViewPager2. inflate builds the hierarchy detached and passes it to bind. bind
 * resolves five required ids in a fixed order and returns a holder only when all of them are
 * present. Callers that pair tabLayout with viewPager get both from the same bind call, so the two
 * always belong to the same inflated hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.SDMainTitleTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedTabFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnOk;

  @NonNull
  public final FrameLayout reference;

  @NonNull
  public final SDMainTitleTabLayout tabLayout;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order matches the lookup order in bind; reference and titleBar are both FrameLayout,
   * so swapping them would still compile and must be avoided.
   */
  private FeedTabFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnOk,
      @NonNull FrameLayout reference, @NonNull SDMainTitleTabLayout tabLayout,
      @NonNull FrameLayout titleBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.reference = reference;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation leaves the view with the caller; with attachToParent true the parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.feed_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTabFragmentBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_ok;
      ImageButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.reference;
      FrameLayout reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SDMainTitleTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new FeedTabFragmentBinding((LinearLayout) rootView, btnOk, reference, tabLayout,
          titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
