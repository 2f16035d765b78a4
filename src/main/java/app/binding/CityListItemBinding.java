/*
 * Binds a city list item whose whole layout is a single text view, so the root and the text field
 * are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.com.cybetix.soda.R;

public final class CityListItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text;

  private CityListItemBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static CityListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_photo_search_city_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CityListItemBinding bind(View rootView) {
    // Nothing is looked up by id here, so a null root is rejected explicitly; a root that is not a
    // TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) rootView;

    return new CityListItemBinding((TextView) rootView, text);
  }
}
