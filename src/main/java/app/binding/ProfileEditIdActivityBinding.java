/*
 * Binds the ID edit screen's layout, whose only required child is an EditText exposed as nameEdit.
 * Both inflate overloads feed bind, which looks the field up once and throws naming ed_name if it
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * Holds the views of profile_edit_id_activity (the Soda ID edit screen), whose root is a
 * LinearLayout holding the ID field.
 */
public final class ProfileEditIdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Backed by the ed_name view, even though the field is called nameEdit.
   */
  @NonNull
  public final EditText nameEdit;

  private ProfileEditIdActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText nameEdit) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditIdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditIdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_edit_id_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditIdActivityBinding bind(@NonNull View rootView) {
    // With one lookup no labeled block is needed; the throw sits directly in the null branch.
    int id = R.id.ed_name;
    EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
    if (nameEdit == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast to LinearLayout happens only after the field check passed.
    return new ProfileEditIdActivityBinding((LinearLayout) rootView, nameEdit);
  }
}
