/*
 * Wraps a layout whose root is itself an OrientationAwareRecyclerView and exposes that one view
 * both as the root and as list. bind does no child lookup; it only checks for null and casts.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import cn.com.cybetix.soda.app.widget.recycleview.OrientationAwareRecyclerView;
import androidx.viewbinding.ViewBinding;

public final class OrientationAwareListBinding implements ViewBinding {
  @NonNull
  private final OrientationAwareRecyclerView rootView;

  @NonNull
  public final OrientationAwareRecyclerView list;

  private OrientationAwareListBinding(@NonNull OrientationAwareRecyclerView rootView,
      @NonNull OrientationAwareRecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public OrientationAwareRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrientationAwareListBinding bind(@NonNull View rootView) {
    // Guards the @NonNull contract at runtime, so a null argument fails with the message
    // "rootView" instead of a bare NullPointerException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and list are the same object; if the view is of any other type, this cast throws
    // ClassCastException.
    OrientationAwareRecyclerView list = (OrientationAwareRecyclerView) rootView;
    return new OrientationAwareListBinding(list, list);
  }
}
