/*
 * Inflates the group topic list layout, whose root is a SmartRefreshLayout, and binds a
 * RecyclerView and a MySmartContentLayout beneath it. inflate optionally attaches the root to
 * parent and then calls bind. bind checks the recycler view, takes the root as refreshLayout, then
 * checks the content layout, throwing with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.MySmartContentLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupTopicRefreshBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView groupRecycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MySmartContentLayout contentLayout;

  private GroupTopicRefreshBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView groupRecycleView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MySmartContentLayout contentLayout) {
    this.rootView = rootView;
    this.groupRecycleView = groupRecycleView;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Attaching is done by addView after inflation rather than by the inflater, so a true
   * attachToParent needs a non-null parent. The binding is built from the inflated root either
   * way.
   */
  @NonNull
  public static GroupTopicRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_topic_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTopicRefreshBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      RecyclerView groupRecycleView = ViewBindings.findChildViewById(rootView, R.id.group_recycle_view);
      if (groupRecycleView == null) {
        id = R.id.group_recycle_view;
        break missingId;
      }

      // Taken from the root by cast, because findChildViewById looks only at children. As a
      // result, refreshLayout and getRoot return the same object.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      MySmartContentLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.sct_content);
      if (contentLayout == null) {
        id = R.id.sct_content;
        break missingId;
      }

      return new GroupTopicRefreshBinding((SmartRefreshLayout) rootView, groupRecycleView,
          refreshLayout, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
