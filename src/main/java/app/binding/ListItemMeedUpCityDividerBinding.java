/*
 * Wraps the city divider row's root without resolving any children, so bind succeeds for any
 * non-null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.cybetix.soda.R;

/**
 * The root of list_item_meed_up_city_divider; nothing below it is bound.
 */
public final class ListItemMeedUpCityDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ListItemMeedUpCityDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMeedUpCityDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent's layout params are applied, but attachment is left to addView below, so the binding
    // always wraps the divider itself.
    View root = inflater.inflate(R.layout.list_item_meed_up_city_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMeedUpCityDividerBinding bind(@NonNull View rootView) {
    // This explicit check is the only thing that rejects null, since there is no child lookup to
    // fail; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ListItemMeedUpCityDividerBinding(rootView);
  }
}
