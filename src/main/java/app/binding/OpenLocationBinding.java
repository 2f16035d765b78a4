/*
 * Wraps an already inflated view whose root is a LinearLayout, exposing that root again as
 * container, together with the ll_open_location RoundLinearLayout and the tv_tip_content text.
 * There is no inflate method, so callers must inflate the layout themselves and pass its root to
 * bind, which throws NullPointerException naming whichever of the two child IDs it fails to find
 * first.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundLinearLayout;

public final class OpenLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RoundLinearLayout openLocation;

  @NonNull
  public final TextView tipContent;

  private OpenLocationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RoundLinearLayout openLocation, @NonNull TextView tipContent) {
    this.rootView = rootView;
    this.container = container;
    this.openLocation = openLocation;
    this.tipContent = tipContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The container field is the root itself, cast rather than searched for, so it gets no
      // lookup or null check; a root that is not a LinearLayout throws ClassCastException here,
      // before either child is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_open_location;
      RoundLinearLayout openLocation = ViewBindings.findChildViewById(rootView, id);
      if (openLocation == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      return new OpenLocationBinding((LinearLayout) rootView, container, openLocation, tipContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
