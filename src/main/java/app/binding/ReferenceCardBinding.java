/*
 * Wraps an already inflated reference card, rooted at a ConstraintLayout, in typed fields for a
 * cancel button, a ScaleImageView photo and four text views. There is no inflate method, so the
 * caller inflates the layout and passes its root to bind. bind finds each child by id in order and
 * throws on the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReferenceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final ScaleImageView ivPhoto;

  /**
   * reference and reference1 are separate text views found under ids reference and reference_1;
   * the field name drops the underscore from the id.
   */
  @NonNull
  public final TextView reference;

  @NonNull
  public final TextView reference1;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ReferenceCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull ScaleImageView ivPhoto, @NonNull TextView reference,
      @NonNull TextView reference1, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivPhoto = ivPhoto;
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
  public static ReferenceCardBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw with id set to the
    // lookup that failed.
    missingId: {
      id = R.id.btn_cancel;
      ImageButton btnCancel = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ScaleImageView ivPhoto = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.reference;
      TextView reference = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.reference_1;
      TextView reference1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is built only when all six lookups returned non-null, so every public field is
      // non-null, as the annotations state.
      return new ReferenceCardBinding((ConstraintLayout) rootView, btnCancel, ivPhoto, reference,
          reference1, tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
