/*
 * Wraps a pull-to-refresh screen whose root is a SmartRefreshLayout holding a RecyclerView and a
 * content layout. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up the two children by ID and either builds the binding or throws, naming the first ID it
 * could not find. The fields are final and set once, so a binding always reflects the view tree it
 * was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.MySmartContentLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonRefreshLayoutBinding implements ViewBinding {
  private final SmartRefreshLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root view for both arguments.
   */
  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final MySmartContentLayout contentLayout;

  private CommonRefreshLayoutBinding(SmartRefreshLayout rootView, SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView, MySmartContentLayout contentLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
  }

  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  public static CommonRefreshLayoutBinding bind(View view) {
    int id;
    missingId: {
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view;
      // Each lookup stores its ID in id before the null test, so a break leaves id naming the view
      // that failed. The recycler view is checked before the content layout, so if both are absent
      // the error names rv_common_recycle_view.
      Object recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id = R.id.rv_common_recycle_view);
      if (recyclerView== null) break missingId;
      Object contentLayout = (MySmartContentLayout) ViewBindings.findChildViewById(view, id = R.id.sct_content);
      if (contentLayout== null) break missingId;
      return new CommonRefreshLayoutBinding((SmartRefreshLayout) view, refreshLayout, (RecyclerView) recyclerView, (MySmartContentLayout) contentLayout);
    }
    // A required view is missing; report its ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CommonRefreshLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonRefreshLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
