/*
 * Binds an item layout whose RelativeLayout root holds a title text and an orientation-aware
 * recycler list. inflate builds it under the given parent, and bind finds both children by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.recycleview.OrientationAwareRecyclerView;

public final class HighQualityThemeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OrientationAwareRecyclerView rvHighQuality;

  @NonNull
  public final TextView tvTitle;

  private HighQualityThemeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull OrientationAwareRecyclerView rvHighQuality, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvHighQuality = rvHighQuality;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighQualityThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the item root, so bind sees the RelativeLayout
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_recomemnd_high_quality_theme_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighQualityThemeItemBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, so a missing one can be reported by name.
    int id;
    // rv_high_quality is checked before tv_title; if both are absent, only rv_high_quality is
    // named, since the block exits on the first miss.
    missingId: {
      id = R.id.rv_high_quality;
      // The recycler is stored as its custom subtype, so callers use it as that type without a
      // cast.
      OrientationAwareRecyclerView rvHighQuality = ViewBindings.findChildViewById(rootView, id);
      if (rvHighQuality == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children are found before the root is cast; a root that is not a RelativeLayout then
      // throws ClassCastException.
      return new HighQualityThemeItemBinding((RelativeLayout) rootView, rvHighQuality, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
