/*
 * Binds a screen whose SodaSwipeBackLayout root contains one included section with ID reference,
 * exposed as a nested WebViewBinding. inflate builds the screen and calls bind. bind finds that
 * section, binds it and returns the holder, or throws naming reference if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

public final class SettingHelpBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  /**
   * The only field besides the root; views inside the section are reached through this nested
   * binding.
   */
  @NonNull
  public final WebViewBinding reference;

  private SettingHelpBinding(@NonNull SodaSwipeBackLayout rootView,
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
  public static SettingHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, for setting the result's root as a screen's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_help_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.reference;
      View reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }
      // The nested bind runs on the found view before the root cast, so the whole section is bound
      // before a wrong root type could be detected.
      WebViewBinding binding_reference = WebViewBinding.bind(reference);

      return new SettingHelpBinding((SodaSwipeBackLayout) rootView, binding_reference);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
