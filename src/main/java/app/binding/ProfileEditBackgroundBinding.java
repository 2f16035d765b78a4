/*
 * Binds the profile background edit screen: a LinearLayout root with back and OK buttons and a
 * uCrop UCropView. One inflate overload takes only an inflater and delegates with no parent. Both
 * overloads end in bind, which finds the three children in order and only then creates the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.cybetix.soda.R;
import com.yalantis.ucrop.view.UCropView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileEditBackgroundBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout; a root of another class throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final Button backButton;

  public final Button okButton;

  /**
   * The uCrop library's crop widget, found under the ucrop id.
   */
  public final UCropView cropView;

  private ProfileEditBackgroundBinding(LinearLayout rootView,
      Button backButton, Button okButton, UCropView cropView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.okButton = okButton;
    this.cropView = cropView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileEditBackgroundBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static ProfileEditBackgroundBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false returns the screen's own root rather than parent.
    View root = inflater.inflate(R.layout.profile_edit_background_activity, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileEditBackgroundBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ucrop;
      UCropView cropView = (UCropView) ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      return new ProfileEditBackgroundBinding((LinearLayout) rootView, backButton, okButton,
          cropView);
    }
    // With back and OK present but no ucrop, id holds the ucrop id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
