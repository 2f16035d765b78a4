/*
 * Binds the activity_my_question_joined layout, whose root is a SodaSwipeBackLayout holding a tab
 * layout, a view pager and an included title bar. The one-argument inflate delegates with a null
 * parent. The full inflate builds the tree, attaches it if asked and calls bind. bind finds the
 * tab layout and pager, records the root as swipeLayout, then wraps the title_bar view in a nested
 * TitleBarBinding.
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
import cn.com.cybetix.soda.app.widget.HackyViewPager;
import cn.com.cybetix.soda.app.widget.SDTabLayout;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

public final class MyQuestionJoinedBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final SodaSwipeBackLayout swipeLayout;

  @NonNull
  public final SDTabLayout tabLayout;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final HackyViewPager viewPager;

  private MyQuestionJoinedBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull SDTabLayout tabLayout, @NonNull HackyViewPager viewPager,
      @NonNull SodaSwipeBackLayout swipeLayout, @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyQuestionJoinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyQuestionJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_my_question_joined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyQuestionJoinedBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.my_question_tab;
      SDTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.question_view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast happens before title_bar is looked up, so a root of another type throws
      // ClassCastException even if title_bar is also missing.
      SodaSwipeBackLayout swipeLayout = (SodaSwipeBackLayout) rootView;

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // TitleBarBinding.bind runs last and is not wrapped, so anything it throws propagates from
      // this method.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      return new MyQuestionJoinedBinding((SodaSwipeBackLayout) rootView, tabLayout, viewPager,
          swipeLayout, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
