/*
 * Wraps a FrameLayout whose single required child is an included profile layout, and exposes that
 * child through its own UserProfileBinding2. Only bind is offered, so the caller supplies an
 * already inflated root; layout and getRoot return the same FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class ProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final UserProfileBinding2 profile;

  private ProfileLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
      @NonNull UserProfileBinding2 profile) {
    this.rootView = rootView;
    this.layout = layout;
    this.profile = profile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If profile_layout is absent, the break leaves id on it and the exception below names it.
      id = R.id.profile_layout;
      View profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }
      UserProfileBinding2 binding_profileLayout = UserProfileBinding2.bind(profileLayout);

      FrameLayout layout = (FrameLayout) rootView;

      return new ProfileLayoutBinding((FrameLayout) rootView, layout, binding_profileLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
