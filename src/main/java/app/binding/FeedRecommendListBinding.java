/*
 * Binds the feed_recommend_smart_list_view layout, whose root is a FrameLayout, exposing seven
 * direct child views plus one included layout wrapped in a ProfileLayoutBinding. Callers can use
 * the one-argument inflate for a detached tree or the three-argument form to attach it; both end
 * in bind. bind resolves ids in the order btn_ok, feed_stick_layout, layout, permission_layout,
 * recycler_view, refresh_layout, sct_content, v_head_bg. Construction happens only after all eight
 * resolve, and the exception reports the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.widgets.refresh.SmartLoadMoreRefreshLayout;
import cn.com.cybetix.soda.app.widget.MySmartContentLayout;
import cn.com.cybetix.soda.app.widget.recycleview.OrientationAwareRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedRecommendListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Unlike the other fields, this is a nested binding built from the view with id
   * feed_stick_layout, so its inner views are reached through that object.
   */
  @NonNull
  public final ProfileLayoutBinding feedStickLayout;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final OrientationAwareRecyclerView recyclerView;

  @NonNull
  public final SmartLoadMoreRefreshLayout refreshLayout;

  @NonNull
  public final MySmartContentLayout sctContent;

  @NonNull
  public final View vHeadBg;

  private FeedRecommendListBinding(@NonNull FrameLayout rootView, @NonNull Button btnOk,
      @NonNull ProfileLayoutBinding feedStickLayout, @NonNull RelativeLayout layout,
      @NonNull LinearLayout permissionLayout,
      @NonNull OrientationAwareRecyclerView recyclerView,
      @NonNull SmartLoadMoreRefreshLayout refreshLayout,
      @NonNull MySmartContentLayout sctContent, @NonNull View vHeadBg) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.feedStickLayout = feedStickLayout;
    this.layout = layout;
    this.permissionLayout = permissionLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sctContent = sctContent;
    this.vHeadBg = vHeadBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a root inflated without parent layout
    // parameters; the addView branch is skipped, so the null is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_recommend_smart_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRecommendListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.feed_stick_layout;
      View feedStickLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedStickLayout == null) {
        break missingId;
      }
      // Any exception thrown by ProfileLayoutBinding.bind propagates unchanged and bypasses the
      // resource-name error path at the end of this method.
      ProfileLayoutBinding binding_feedStickLayout = ProfileLayoutBinding.bind(feedStickLayout);

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // recycler_view, refresh_layout and sct_content must be the widget classes named in these
      // declarations; a plain framework view under those ids would fail the implicit cast on
      // assignment.
      OrientationAwareRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartLoadMoreRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sct_content;
      MySmartContentLayout sctContent = ViewBindings.findChildViewById(rootView, id);
      if (sctContent == null) {
        break missingId;
      }

      id = R.id.v_head_bg;
      View vHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (vHeadBg == null) {
        break missingId;
      }

      return new FeedRecommendListBinding((FrameLayout) rootView, btnOk, binding_feedStickLayout,
          layout, permissionLayout, recyclerView, refreshLayout, sctContent, vHeadBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
