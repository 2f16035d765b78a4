/*
 * Binds a screen rooted at a ConstraintLayout that shows an avatar image and a confirm button.
 * inflate, with or without a parent, creates the tree and passes its root to bind. bind finds
 * avatar and btn_ok and exposes the root a second time as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class ProfileAvatarPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button btnOk;

  /**
   * The root itself, not a child: getRoot and this field return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  private ProfileAvatarPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull Button btnOk, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnOk = btnOk;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // For use as a screen's whole content: with no parent the root has no parent layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_avatar_preview_activity, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAvatarPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a missing avatar or btn_ok is reported
      // before any ClassCastException for a root of another type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ProfileAvatarPreviewBinding((ConstraintLayout) rootView, avatar, btnOk,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
