/*
 * Binds the item_group_find_more_group_layout row: a LinearLayout root with one TextView,
 * tvFindMore. inflate creates the row and bind returns the binding once that text view is found,
 * or throws naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupFindMoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFindMore;

  private GroupFindMoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFindMore) {
    this.rootView = rootView;
    this.tvFindMore = tvFindMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFindMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the row root; addView below attaches it only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_find_more_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFindMoreItemBinding bind(@NonNull View rootView) {
    // A missing child view is reported below.
    int id;
    // With a single child the labeled block still gives one exit path: a miss breaks out to the
    // exception with id set to tv_find_more.
    missingId: {
      id = R.id.tv_find_more;
      TextView tvFindMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFindMore == null) {
        break missingId;
      }

      return new GroupFindMoreItemBinding((LinearLayout) rootView, tvFindMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
