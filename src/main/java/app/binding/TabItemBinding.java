/*
 * Holds three required children of a tab view whose root is a LinearLayout: a static icon, an
 * animated icon and a label. Only bind is offered, so the caller inflates the tab and passes its
 * root in. bind then finds each child in turn and throws a NullPointerException carrying the
 * resource name of the first absent one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

import com.airbnb.lottie.LottieAnimationView;

public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * An animated Lottie view, kept separate from the static ImageView found under iv_icon.
   */
  @NonNull
  public final LottieAnimationView tabIcon;

  @NonNull
  public final TextView tabText;

  private TabItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LottieAnimationView tabIcon, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.icon = icon;
    this.tabIcon = tabIcon;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // The order iv_icon, tab_icon, tab_text decides which id is reported when several are missing.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      LottieAnimationView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      return new TabItemBinding((LinearLayout) rootView, icon, tabIcon, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
