/*
 * Inflates a layout whose root is a single Button and exposes that Button twice, through getRoot
 * and as publishButton. bind does no id lookup, so its only failures are a null root and a root
 * that is not a Button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;

public final class PublishListItemBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button publishButton;

  private PublishListItemBinding(@NonNull Button rootView, @NonNull Button publishButton) {
    this.rootView = rootView;
    this.publishButton = publishButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_list_publish_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is another view type. Both fields then
    // reference the same object.
    Button publishButton = (Button) rootView;

    return new PublishListItemBinding((Button) rootView, publishButton);
  }
}
