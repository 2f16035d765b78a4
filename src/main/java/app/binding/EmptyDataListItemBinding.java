/*
 * Wraps the empty-data list item layout. inflate builds the view tree, and bind then finds the
 * single required TextView and returns an immutable holder whose root is the ScaleFrameLayout. If
 * the text view is missing, bind throws a NullPointerException that names the id instead of
 * returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleFrameLayout;

public final class EmptyDataListItemBinding implements ViewBinding {
  @NonNull
  private final ScaleFrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  private EmptyDataListItemBinding(@NonNull ScaleFrameLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ScaleFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDataListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can take layout params from
    // it, while the addView below does any attaching. An attachToParent of true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.empty_data_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDataListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another class fails here with
      // ClassCastException, not with the missing-view message.
      return new EmptyDataListItemBinding((ScaleFrameLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
