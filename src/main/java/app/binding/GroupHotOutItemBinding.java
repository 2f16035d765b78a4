/*
 * Binds item_group_hot_out_layout, a LinearLayout holding a CircleIndicator, an ImageView and an
 * OrientationAwareRecyclerView, to public final fields. inflate produces the tree and delegates to
 * bind. bind looks up ci_indicator, iv_hot_logo and rv_recycle_view in turn and constructs the
 * binding only when none is null; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.profile.widget.CircleIndicator;
import cn.com.cybetix.soda.app.widget.recycleview.OrientationAwareRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupHotOutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleIndicator ciIndicator;

  @NonNull
  public final ImageView ivHotLogo;

  @NonNull
  public final OrientationAwareRecyclerView rvRecycleView;

  private GroupHotOutItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleIndicator ciIndicator, @NonNull ImageView ivHotLogo,
      @NonNull OrientationAwareRecyclerView rvRecycleView) {
    this.rootView = rootView;
    this.ciIndicator = ciIndicator;
    this.ivHotLogo = ivHotLogo;
    this.rvRecycleView = rvRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupHotOutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned View is this layout's root; when
    // attachment is requested, it is done by hand on the next lines.
    View root = inflater.inflate(R.layout.item_group_hot_out_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupHotOutItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ci_indicator;
      CircleIndicator ciIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ciIndicator == null) {
        break missingId;
      }

      id = R.id.iv_hot_logo;
      ImageView ivHotLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHotLogo == null) {
        break missingId;
      }

      id = R.id.rv_recycle_view;
      // The view under rv_recycle_view must be an OrientationAwareRecyclerView, because the
      // assignment from the generic lookup performs that cast.
      OrientationAwareRecyclerView rvRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycleView == null) {
        break missingId;
      }

      return new GroupHotOutItemBinding((LinearLayout) rootView, ciIndicator, ivHotLogo,
          rvRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
