/*
 * Binds a pull-to-refresh container whose root is a SmartRefreshLayout holding a RecyclerView and
 * a SodaGroupRefreshHeader. bind checks the recycler view first and then the header, throwing with
 * the first missing id. The refreshLayout field is the root itself. There is no inflate method, so
 * the root must already be inflated by the caller.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.group.widgets.SodaGroupRefreshHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedRefreshBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView feedRecycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SodaGroupRefreshHeader headRefresh;

  private FeedRefreshBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView feedRecycleView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SodaGroupRefreshHeader headRefresh) {
    this.rootView = rootView;
    this.feedRecycleView = feedRecycleView;
    this.refreshLayout = refreshLayout;
    this.headRefresh = headRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRefreshBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      RecyclerView feedRecycleView = ViewBindings.findChildViewById(rootView, R.id.feed_recycle_view);
      if (feedRecycleView == null) {
        id = R.id.feed_recycle_view;
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById only searches the root's
      // children. A root of another type throws ClassCastException here, after the recycler view
      // check but before the header check.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      SodaGroupRefreshHeader headRefresh = ViewBindings.findChildViewById(rootView, R.id.head_refresh);
      if (headRefresh == null) {
        id = R.id.head_refresh;
        break missingId;
      }

      // refreshLayout and the first argument are the same object, so getRoot and refreshLayout
      // return one view.
      return new FeedRefreshBinding((SmartRefreshLayout) rootView, feedRecycleView, refreshLayout,
          headRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
