package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the share layout of the share pager, which the enclosing binding includes. Nothing reads views below its root, so it
 * holds the root only.
 */
public final class ShareLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ShareLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ShareLayoutBinding(rootView);
  }
}
