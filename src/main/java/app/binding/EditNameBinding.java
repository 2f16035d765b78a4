/*
 * Wraps an existing view tree whose root is a LinearLayout and whose descendant with id ed_name is
 * an EditText, exposing that field and the root. bind is the only way to create one, because the
 * constructor is private and this class has no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class EditNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText nameEdit;

  private EditNameBinding(@NonNull LinearLayout rootView, @NonNull EditText nameEdit) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the view when it is missing.
    int id;
    missingId: {
      id = R.id.ed_name;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      return new EditNameBinding((LinearLayout) rootView, nameEdit);
    }
    // Reached only through the break. getResourceName turns the integer id into its full
    // package:id/ed_name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
