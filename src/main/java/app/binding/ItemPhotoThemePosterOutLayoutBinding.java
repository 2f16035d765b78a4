/*
 * Wraps the item_photo_theme_poster_out_layout layout, a LinearLayout root with two included
 * sub-layouts, each exposed as its own nested binding rather than a raw View. bind finds each
 * include by id and immediately binds it with ThemePosterBinding or ActionCardBinding. Only after
 * both succeed does it build the outer instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class ItemPhotoThemePosterOutLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id item_photo_theme_layout, and themePosterDescLayout under
   * item_theme_poster_desc_layout.
   */
  @NonNull
  public final ThemePosterBinding photoThemeLayout;

  @NonNull
  public final ActionCardBinding themePosterDescLayout;

  private ItemPhotoThemePosterOutLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ThemePosterBinding photoThemeLayout,
      @NonNull ActionCardBinding themePosterDescLayout) {
    this.rootView = rootView;
    this.photoThemeLayout = photoThemeLayout;
    this.themePosterDescLayout = themePosterDescLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoThemePosterOutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo_theme_poster_out_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoThemePosterOutLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.item_photo_theme_layout;
      View photoThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoThemeLayout == null) {
        break missingId;
      }
      // The nested bind runs before the second include is looked up, so an error inside the theme
      // poster layout surfaces before a missing item_theme_poster_desc_layout is ever checked.
      ThemePosterBinding binding_photoThemeLayout = ThemePosterBinding.bind(photoThemeLayout);

      id = R.id.item_theme_poster_desc_layout;
      View themePosterDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (themePosterDescLayout == null) {
        break missingId;
      }
      ActionCardBinding binding_themePosterDescLayout = ActionCardBinding.bind(themePosterDescLayout);

      return new ItemPhotoThemePosterOutLayoutBinding((LinearLayout) rootView,
          binding_photoThemeLayout, binding_themePosterDescLayout);
    }
    // Reached only by a break for one of the two include ids; failures raised by the nested bind
    // calls propagate from those calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
