/*
 * Binds an already built view to its three guide text views. It offers only bind and no inflate,
 * so callers must supply a view created elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class GuideBinding implements ViewBinding {
  /**
   * Typed as a plain View, so bind accepts any root type without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private GuideBinding(@NonNull View rootView, @NonNull TextView action,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Checks guide_action, guide_subtitle and guide_title in that order; if subtitle and title are
    // both missing, the exception names guide_subtitle.
    missingId: {
      id = R.id.guide_action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.guide_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.guide_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new GuideBinding(rootView, action, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
