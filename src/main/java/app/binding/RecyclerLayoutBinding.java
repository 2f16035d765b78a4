/*
 * Wraps the group_horizontal_out_item layout, a FrameLayout root around a
 * GroupOrientationAwareRecyclerView. inflate builds the tree and calls bind. bind uses the root
 * itself as container, finds the recycler view by id, and throws with that id's resource name if
 * it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.recycleview.GroupOrientationAwareRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final GroupOrientationAwareRecyclerView recyclerView;

  private RecyclerLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull GroupOrientationAwareRecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_horizontal_out_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required child if it is missing.
    int id;
    missingId: {
      // container is the root itself, cast before any lookup, so a root that is not a FrameLayout
      // throws ClassCastException before the recycler view is even checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.rv_recycle_view;
      GroupOrientationAwareRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      // This is the only lookup, so the exception below always names rv_recycle_view.
      if (recyclerView == null) {
        break missingId;
      }

      // rootView and container are the same view, so getRoot and container return one object.
      return new RecyclerLayoutBinding((FrameLayout) rootView, container, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
