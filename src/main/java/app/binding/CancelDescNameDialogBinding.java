/*
 * Gives typed access to a dialog layout under a ConstraintLayout root: a cancel button and four
 * text views, two of them with the ids reference and reference_1. There is no inflate method here,
 * so the caller supplies an existing root to bind, which resolves every view or throws.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class CancelDescNameDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final TextView reference;

  @NonNull
  public final TextView reference1;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, after all five views have been found.
   */
  private CancelDescNameDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull TextView reference, @NonNull TextView reference1,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.reference = reference;
    this.reference1 = reference1;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelDescNameDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The field reference1 maps to the id reference_1; the Java name drops the underscore.
      id = R.id.reference;
      TextView reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.reference_1;
      TextView reference1 = ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though
      // every child was found.
      return new CancelDescNameDialogBinding((ConstraintLayout) rootView, btnCancel, reference,
          reference1, tvDesc, tvName);
    }
    // Reached only by a break: if btn_cancel is found but reference is not, id holds
    // R.id.reference and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
