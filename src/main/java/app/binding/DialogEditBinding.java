/*
 * Finds the address label, text field and confirm button in the phone input layout and holds them
 * with its LinearLayout root. Inflate builds the tree and hands it to bind, which checks each id
 * in a fixed order and fails on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * The phone input of the change-mobile screen (setting_change_mobile_input_activity): the country
 * code, the number and the button that requests the SMS code.
 */
public final class DialogEditBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvAddress;

  public final EditText edContent;

  public final Button btnOk;

  private DialogEditBinding(LinearLayout rootView, TextView tvAddress, EditText edContent,
      Button btnOk) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.edContent = edContent;
    this.btnOk = btnOk;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The ids and root type that bind expects must match this layout; a renamed id or a new root
    // class breaks bind.
    View root = inflater.inflate(R.layout.setting_change_mobile_input_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEditBinding bind(View rootView) {
    int id;
    // Lookups run tv_address, ed_content, btn_ok. If only btn_ok is absent, the first two succeed
    // and the exception names btn_ok.
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }
      id = R.id.ed_content;
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }
      // The layout root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DialogEditBinding((LinearLayout) rootView, tvAddress, edContent, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
