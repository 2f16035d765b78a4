/*
 * Wraps a view that is itself a MaxLineWithMoreTextView. bind does no child lookup and only casts
 * the given root, so rootView and text refer to the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.com.cybetix.soda.app.widget.MaxLineWithMoreTextView;

public final class MaxLineTextBinding implements ViewBinding {
  @NonNull
  private final MaxLineWithMoreTextView rootView;

  @NonNull
  public final MaxLineWithMoreTextView text;

  private MaxLineTextBinding(@NonNull MaxLineWithMoreTextView rootView,
      @NonNull MaxLineWithMoreTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaxLineWithMoreTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxLineTextBinding bind(@NonNull View rootView) {
    // This explicit check is needed because @NonNull is not enforced at runtime. A non-null root
    // of another type fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaxLineWithMoreTextView text = (MaxLineWithMoreTextView) rootView;

    return new MaxLineTextBinding((MaxLineWithMoreTextView) rootView, text);
  }
}
