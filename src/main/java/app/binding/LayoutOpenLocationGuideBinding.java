/*
 * Binds the layout_open_location_guide layout, a LinearLayoutCompat root with a permission_layout
 * LinearLayout and a RoundTextView, into final fields. inflate builds the tree without attaching
 * it and passes it to bind. bind requires both children and throws a NullPointerException naming
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundTextView;

public final class LayoutOpenLocationGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final RoundTextView tvOpenGps;

  private LayoutOpenLocationGuideBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout permissionLayout, @NonNull RoundTextView tvOpenGps) {
    this.rootView = rootView;
    this.permissionLayout = permissionLayout;
    this.tvOpenGps = tvOpenGps;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenLocationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root parent-derived layout params. The
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_open_location_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenLocationGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.permission_layout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.tv_open_gps;
      RoundTextView tvOpenGps = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenGps == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type throws ClassCastException here,
      // after both lookups have succeeded.
      return new LayoutOpenLocationGuideBinding((LinearLayoutCompat) rootView, permissionLayout,
          tvOpenGps);
    }
    // If permission_layout is missing, the walk stops before tv_open_gps is checked, so
    // permission_layout is the id named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
