/*
 * Binds a SmartRefreshLayout whose children include a RecyclerView and a SodaGroupRefreshHeader.
 * Only bind is offered, so the caller supplies a tree already inflated elsewhere.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.group.widgets.SodaGroupRefreshHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class GroupRefreshBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Always the same object as the private root, held under a public name; both come from casting
   * the view passed to bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SodaGroupRefreshHeader refreshHeader;

  private GroupRefreshBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SodaGroupRefreshHeader refreshHeader) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshHeader = refreshHeader;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRefreshBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.group_recycle_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed because the layout is the root itself. If the root is not a
      // SmartRefreshLayout, this cast throws ClassCastException after group_recycle_view was
      // already found.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.head_refresh;
      SodaGroupRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      return new GroupRefreshBinding((SmartRefreshLayout) rootView, recyclerView, refreshLayout,
          refreshHeader);
    }
    // id is group_recycle_view or head_refresh here, whichever lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
