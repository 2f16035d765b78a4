/*
 * Binds the parental-mode dialog: a LinearLayout root holding an OK button and a mode text. Both
 * inflate overloads end in bind, and the one-argument form passes no parent and does not attach.
 * bind resolves the two children by id and throws a NullPointerException that names whichever one
 * is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ParentalDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView parentalModeText;

  private ParentalDialogBinding(@NonNull LinearLayout rootView, @NonNull Button okButton,
      @NonNull TextView parentalModeText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.parentalModeText = parentalModeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, and the false
    // flag keeps addView from running on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_parental_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentalDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The button is looked up first, so if both ids are absent only btn_ok is reported.
      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tv_parental_mode;
      TextView parentalModeText = ViewBindings.findChildViewById(rootView, id);
      if (parentalModeText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ParentalDialogBinding((LinearLayout) rootView, okButton, parentalModeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
