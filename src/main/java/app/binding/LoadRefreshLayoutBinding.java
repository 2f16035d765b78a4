/*
 * Binds an existing refresh-layout tree. There is no inflate, so the caller supplies the root,
 * which must be a SmartRefreshLayout with a recycler_view descendant.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A load-more list: the refresh layout (the root) and its recycler view.
 */
public final class LoadRefreshLayoutBinding implements ViewBinding {
  private final SmartRefreshLayout rootView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  private LoadRefreshLayoutBinding(SmartRefreshLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    // refreshLayout is the same object as rootView, so both names reach one view.
    this.refreshLayout = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  public static LoadRefreshLayoutBinding bind(View rootView) {
    int id = R.id.recycler_view;
    // Searched below the root only, and cast to RecyclerView on assignment.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast runs after the child check, so a wrong root class fails with
    // ClassCastException only once recycler_view was found.
    return new LoadRefreshLayoutBinding((SmartRefreshLayout) rootView, recyclerView);
  }
}
