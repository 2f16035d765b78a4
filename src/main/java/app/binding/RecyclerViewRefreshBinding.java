/*
 * Wraps an already-inflated view whose root is a SmartRefreshLayout holding a RecyclerView with id
 * recycler_view; bind is the only way to obtain one, since no inflate method is provided.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerViewRefreshBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  private final SmartRefreshLayout rootView;
  private RecyclerViewRefreshBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewRefreshBinding bind(@NonNull View rootView) {
    // This is the only id lookup, so it is checked inline rather than in a labelled block; a
    // missing recycler_view throws at once with its resource name.
    int id = R.id.recycler_view;
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    // The same SmartRefreshLayout is passed as both root and refreshLayout, so getRoot() and
    // refreshLayout are one object.
    return new RecyclerViewRefreshBinding(refreshLayout, recyclerView, refreshLayout);
  }
}
