/*
 * Binds the setting_sign_out_activity layout, whose root is a SodaSwipeBackLayout holding one
 * included view with the id reference. bind finds that child, wraps it in its own WebViewBinding
 * and stores the nested binding, so callers reach the inner views through reference. Both inflate
 * forms end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingSignOutActivityBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  /**
   * A nested binding rather than a view: its views come from WebViewBinding.bind applied to the
   * child with id reference.
   */
  @NonNull
  public final WebViewBinding reference;

  private SettingSignOutActivityBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull WebViewBinding reference) {
    this.rootView = rootView;
    this.reference = reference;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSignOutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root's layout_ attributes are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSignOutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so bind always gets this layout's own root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_sign_out_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSignOutActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.reference;
      View reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }
      // The found child, not the root, is handed to the nested bind, so the views it needs are
      // looked up inside the included view only.
      WebViewBinding binding_reference = WebViewBinding.bind(reference);

      return new SettingSignOutActivityBinding((SodaSwipeBackLayout) rootView, binding_reference);
    }
    // Only one id is checked, so when this line runs the message always names the reference id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
