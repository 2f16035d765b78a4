/*
 * Holds an icon and a name label for a list item rooted at a LinearLayout. inflate builds the item
 * from its layout and hands the root to bind. bind can also be called on a view inflated
 * elsewhere; it finds icon and then tv_name.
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
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class FeedPhotoBrandItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleImageView icon;

  @NonNull
  public final TextView name;

  private FeedPhotoBrandItemBinding(@NonNull LinearLayout rootView, @NonNull ScaleImageView icon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhotoBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and the root is not attached here, so bind
    // receives the new root itself rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.feed_photo_brand_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhotoBrandItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // If icon is found but tv_name is not, id still equals R.id.tv_name on exit, and that is the
    // name put into the exception.
    missingId: {
      id = R.id.icon;
      ScaleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, so a missing icon or tv_name is reported before a
      // wrong root type.
      return new FeedPhotoBrandItemBinding((LinearLayout) rootView, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
