/*
 * Binds a layout with a linear layout root and thirteen children found by id. Among them are back
 * and OK buttons, a title bar, two inner linear layouts, two plain reference views and text views
 * for address, name, city, year, month and day. The one-argument inflate passes no parent, while
 * the three-argument form inflates detached and attaches manually. bind checks every id in
 * declaration order and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class RegisterOtherInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found under btn_address; any view at that id must be a TextView, or the cast at the lookup
   * throws ClassCastException.
   */
  public final TextView addressText;

  public final ImageButton backButton;

  public final Button okButton;

  public final LinearLayout layout;

  public final LinearLayout layout2;

  /**
   * Typed as plain View, so any view class at reference_1 and reference_2 satisfies the lookup.
   */
  public final View referenceOne;

  public final View referenceTwo;

  public final FrameLayout titleBar;

  public final TextView tvCity;

  public final TextView tvDay;

  public final TextView tvMonth;

  public final TextView tvName;

  public final TextView tvYear;

  private RegisterOtherInfoBinding(LinearLayout rootView, TextView addressText,
      ImageButton backButton, Button okButton, LinearLayout layout, LinearLayout layout2,
      View referenceOne, View referenceTwo, FrameLayout titleBar, TextView tvCity, TextView tvDay,
      TextView tvMonth, TextView tvName, TextView tvYear) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.backButton = backButton;
    this.okButton = okButton;
    this.layout = layout;
    this.layout2 = layout2;
    this.referenceOne = referenceOne;
    this.referenceTwo = referenceTwo;
    this.titleBar = titleBar;
    this.tvCity = tvCity;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvName = tvName;
    this.tvYear = tvYear;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RegisterOtherInfoBinding inflate(LayoutInflater inflater) {
    // With a null parent, the layout's root parameters are not resolved against any container;
    // attachToParent must stay false, because the other overload would otherwise call addView on
    // null.
    return inflate(inflater, null, false);
  }

  public static RegisterOtherInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_other_info_activity, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned view the inflated root rather than the
      // parent, which the cast in bind requires.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegisterOtherInfoBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Thirteen lookups follow in a fixed order; if tv_month and tv_year are both missing, for
      // example, id still holds tv_month's id at the break, because the block exits at the first
      // failure.
      id = R.id.btn_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.reference_1;
      View referenceOne = ViewBindings.findChildViewById(rootView, id);
      if (referenceOne == null) {
        break missingId;
      }

      id = R.id.reference_2;
      View referenceTwo = ViewBindings.findChildViewById(rootView, id);
      if (referenceTwo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen children are found.
      return new RegisterOtherInfoBinding((LinearLayout) rootView, addressText, backButton, okButton,
          layout, layout2, referenceOne, referenceTwo, titleBar, tvCity, tvDay, tvMonth, tvName,
          tvYear);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
