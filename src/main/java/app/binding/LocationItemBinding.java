/*
 * Binds the item_location_layout view, rooted in a RoundConstraintLayout, to its POI name, address
 * and distance texts and two images. inflate creates the tree unattached, adds it to parent only
 * on request, and passes it to bind. bind finds five ids and returns the filled binding when all
 * of them exist; otherwise it throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;

public final class LocationItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final ImageView ivLocaton;

  @NonNull
  public final TextView poiName;

  /**
   * Filled from iv_iv_select, the first id bind checks.
   */
  @NonNull
  public final ImageView ivIvSelect;

  private LocationItemBinding(@NonNull RoundConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView tvDistance, @NonNull ImageView ivLocaton, @NonNull TextView poiName,
      @NonNull ImageView ivIvSelect) {
    this.rootView = rootView;
    this.address = address;
    this.tvDistance = tvDistance;
    this.ivLocaton = ivLocaton;
    this.poiName = poiName;
    this.ivIvSelect = ivIvSelect;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Order is iv_iv_select, iv_locaton, tv_address, tv_distance, tv_poi_name; with tv_distance
    // and tv_poi_name both missing, the message names tv_distance.
    missingId: {
      id = R.id.iv_iv_select;
      ImageView ivIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivIvSelect == null) {
        break missingId;
      }

      id = R.id.iv_locaton;
      ImageView ivLocaton = ViewBindings.findChildViewById(rootView, id);
      if (ivLocaton == null) {
        break missingId;
      }

      id = R.id.tv_address;
      // tv_address is stored as address and tv_poi_name as poiName; the constructor takes address
      // before tvDistance, which differs from the lookup order.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_poi_name;
      TextView poiName = ViewBindings.findChildViewById(rootView, id);
      if (poiName == null) {
        break missingId;
      }

      // The cast requires a RoundConstraintLayout root; any other type throws ClassCastException.
      return new LocationItemBinding((RoundConstraintLayout) rootView, address, tvDistance,
          ivLocaton, poiName, ivIvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
