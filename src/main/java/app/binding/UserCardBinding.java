/*
 * Binds an existing view tree to six typed child views: a gender icon, two reference images, and
 * name, age and address text. Only bind is offered, with no inflate, so callers must supply a view
 * that already contains these ids. bind either returns a binding with every field set or throws,
 * naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserCardBinding implements ViewBinding {
  /**
   * Typed as a plain View, so bind accepts any root type and needs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icGender;

  @NonNull
  public final ImageView reference1;

  @NonNull
  public final ImageView reference2;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvName;

  private UserCardBinding(@NonNull View rootView, @NonNull ImageView icGender,
      @NonNull ImageView reference1, @NonNull ImageView reference2, @NonNull TextView tvAddress,
      @NonNull TextView tvAge, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.icGender = icGender;
    this.reference1 = reference1;
    this.reference2 = reference2;
    this.tvAddress = tvAddress;
    this.tvAge = tvAge;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only way to build this binding. It neither inflates nor attaches, so the caller decides
   * where the view lives.
   */
  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first missing id.
    int id;
    // Six lookups run in the order below. For example, if ic_gender is found but reference_1 is
    // absent, the block is left with id set to R.id.reference_1 and the last four ids are never
    // searched.
    missingId: {
      id = R.id.ic_gender;
      ImageView icGender = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icGender == null) {
        break missingId;
      }

      id = R.id.reference_1;
      ImageView reference1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.reference_2;
      ImageView reference2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reference2 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView goes in uncast, so any view that contains the six children is accepted.
      return new UserCardBinding(rootView, icGender, reference1, reference2, tvAddress, tvAge,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
