/*
 * Binds the register_lgbt_activity screen: a title bar with back button, an icon, content and tag
 * texts, and a check box. inflate builds it unattached or attached to a parent, then calls bind.
 * bind resolves six children by id in a fixed order into final fields. It throws
 * NullPointerException for the first id missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class RegisterLgbtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Filled from id chb_glbt, whose letters differ from the field name, so search layouts by that
   * id, not by the field.
   */
  @NonNull
  public final CheckBox lgbtCheckBox;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView tagText;

  private RegisterLgbtBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull CheckBox lgbtCheckBox, @NonNull ImageView iconImage,
      @NonNull FrameLayout titleBar, @NonNull TextView contentText, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.lgbtCheckBox = lgbtCheckBox;
    this.iconImage = iconImage;
    this.titleBar = titleBar;
    this.contentText = contentText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterLgbtBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back standalone, without layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterLgbtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the layout root rather than the parent; attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.register_lgbt_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterLgbtBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    // Example: if only tv_tag is absent, the first five lookups succeed and the break leaves id at
    // tv_tag for the message.
    missingId: {
      id = R.id.btn_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.chb_glbt;
      CheckBox lgbtCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (lgbtCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // Reached after all six lookups. The root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new RegisterLgbtBinding((ConstraintLayout) rootView, backButton, lgbtCheckBox,
          iconImage, titleBar, contentText, tagText);
    }
    // Converts the failing id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
