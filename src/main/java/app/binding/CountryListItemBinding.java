/*
 * Binds a country list item: a linear layout root carrying a title and a content text view.
 * inflate creates the view detached, adds it to the parent only when asked and hands it to bind.
 * bind resolves both texts by id and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class CountryListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView content;

  public final TextView title;

  private CountryListItemBinding(LinearLayout rootView, TextView content, TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CountryListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CountryListItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Content is checked before title, so when both are absent the exception message names
    // tv_content, the first id tried.
    missingId: {
      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new CountryListItemBinding((LinearLayout) rootView, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
