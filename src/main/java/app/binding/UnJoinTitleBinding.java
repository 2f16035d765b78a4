/*
 * Holds the single required text child of a title row in a group list, whose root is a
 * LinearLayout. inflate builds the row and calls bind, which returns a binding when
 * tv_un_join_text is found and otherwise throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class UnJoinTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unJoinText;

  private UnJoinTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView unJoinText) {
    this.rootView = rootView;
    this.unJoinText = unJoinText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnJoinTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      id = R.id.tv_un_join_text;
      TextView unJoinText = ViewBindings.findChildViewById(rootView, id);
      if (unJoinText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a LinearLayout, even though the
      // text child was found.
      return new UnJoinTitleBinding((LinearLayout) rootView, unJoinText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UnJoinTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the row itself, which bind needs; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_un_join_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
