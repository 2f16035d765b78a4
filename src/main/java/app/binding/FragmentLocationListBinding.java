/*
 * Wraps the tree inflated from R.layout.fragment_location_list, a LinearLayout root that mixes
 * plain views with three sub-trees. The plain views are an error frame, an address field, a
 * loading view, a SmartRefreshLayout, a FrameLayout and a RoundRecyclerView. The three sub-trees,
 * at gps_guide, net_gardanex_layout and title_bar_layout, are each found as a plain View and
 * wrapped by their own binding's bind. bind handles each id in a fixed order and constructs the
 * object only after every step succeeds. The first absent id is reported through a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.meetup.location.LoadingEmptyView;
import cn.com.cybetix.soda.app.widget.RoundRecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLocationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout errorView;

  @NonNull
  public final EditText etAddress;

  /**
   * Holds a binding object rather than a View. Its child views are reached through
   * OpenLocationBinding.
   */
  @NonNull
  public final OpenLocationBinding gpsGuide;

  @NonNull
  public final LoadingEmptyView loadingEmptyView;

  /**
   * A nested binding made by ErrorViewBinding.bind from the view at net_gardanex_layout.
   */
  @NonNull
  public final ErrorViewBinding netErrorLayout;

  @NonNull
  public final SmartRefreshLayout refreshLocation;

  @NonNull
  public final FrameLayout rllTemp;

  @NonNull
  public final RoundRecyclerView rvAddressList;

  /**
   * A nested binding made by TitleBarBinding.bind from the view at title_bar_layout.
   */
  @NonNull
  public final TitleBarBinding titleBarLayout;

  private FragmentLocationListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout errorView, @NonNull EditText etAddress,
      @NonNull OpenLocationBinding gpsGuide, @NonNull LoadingEmptyView loadingEmptyView,
      @NonNull ErrorViewBinding netErrorLayout, @NonNull SmartRefreshLayout refreshLocation,
      @NonNull FrameLayout rllTemp, @NonNull RoundRecyclerView rvAddressList,
      @NonNull TitleBarBinding titleBarLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.etAddress = etAddress;
    this.gpsGuide = gpsGuide;
    this.loadingEmptyView = loadingEmptyView;
    this.netErrorLayout = netErrorLayout;
    this.refreshLocation = refreshLocation;
    this.rllTemp = rllTemp;
    this.rvAddressList = rvAddressList;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. The tree then gets no parent layout
   * params.
   */
  @NonNull
  public static FragmentLocationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. The add is a separate
    // step.
    View root = inflater.inflate(R.layout.fragment_location_list, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.error_view;
      FrameLayout errorView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.gps_guide;
      // Kept as a plain View here; OpenLocationBinding.bind turns it into the typed wrapper stored
      // in gpsGuide.
      View gpsGuide = ViewBindings.findChildViewById(rootView, id);
      if (gpsGuide == null) {
        break missingId;
      }
      // Any exception from OpenLocationBinding.bind propagates out of this method as is.
      // loading_empty_view and every later id are then left unchecked.
      OpenLocationBinding binding_gpsGuide = OpenLocationBinding.bind(gpsGuide);

      id = R.id.loading_empty_view;
      LoadingEmptyView loadingEmptyView = (LoadingEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyView == null) {
        break missingId;
      }

      // The same applies to net_gardanex_layout. A failure inside ErrorViewBinding.bind leaves
      // refresh_location and the later ids unchecked.
      id = R.id.net_gardanex_layout;
      View netErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netErrorLayout == null) {
        break missingId;
      }
      ErrorViewBinding binding_netErrorLayout = ErrorViewBinding.bind(netErrorLayout);

      id = R.id.refresh_location;
      SmartRefreshLayout refreshLocation = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLocation == null) {
        break missingId;
      }

      id = R.id.rll_temp;
      FrameLayout rllTemp = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rllTemp == null) {
        break missingId;
      }

      id = R.id.rv_address_list;
      RoundRecyclerView rvAddressList = (RoundRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      View titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }
      // The last step before construction. A failure inside TitleBarBinding.bind is thrown even
      // when every other view exists.
      TitleBarBinding binding_titleBarLayout = TitleBarBinding.bind(titleBarLayout);

      // Receives the three nested binding objects, not the raw views found for them. A root that
      // is not a LinearLayout throws ClassCastException here.
      return new FragmentLocationListBinding((LinearLayout) rootView, errorView, etAddress,
          binding_gpsGuide, loadingEmptyView, binding_netErrorLayout, refreshLocation, rllTemp,
          rvAddressList, binding_titleBarLayout);
    }
    // With error_view present but et_address absent, id is R.id.et_address when the block exits,
    // so the message names et_address and no nested bind runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
