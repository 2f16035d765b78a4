/*
 * Binds recommend_friend_fragment_layout, a FrameLayout root with a RecyclerView, a
 * SmartRefreshLayout, a FrameLayout bar and a filter text view. Both inflate overloads lead to the
 * three-argument form, which inflates detached, optionally attaches and then calls bind. bind
 * resolves and checks all four views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendFriendFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout suspensionBar;

  @NonNull
  public final TextView tvFilter;

  private RecommendFriendFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FrameLayout suspensionBar, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.suspensionBar = suspensionBar;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFriendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the returned root is detached and the caller must
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendFriendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent is honored just below with addView, which
    // needs the parent to be non-null.
    View root = inflater.inflate(R.layout.recommend_friend_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendFriendFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first missing ID; with recycler_view absent, none of the later IDs are
      // searched.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Cast to the refresh library's layout class, so a view of another class under this ID
      // throws ClassCastException instead of breaking out.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.suspension_bar;
      FrameLayout suspensionBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (suspensionBar == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout top element.
      return new RecommendFriendFragmentBinding((FrameLayout) rootView, recyclerView, refreshLayout,
          suspensionBar, tvFilter);
    }
    // id still names the failed lookup here, so the message identifies exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
