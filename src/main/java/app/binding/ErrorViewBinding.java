/*
 * Gives typed access to an error panel whose FrameLayout root contains a LinearLayout and an info
 * text view. bind looks up the two children, reuses the root as the frame field, and throws naming
 * the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout errorView;

  /**
   * Same object as the root view; bind casts the root rather than searching for a child.
   */
  @NonNull
  public final FrameLayout errorFrame;

  @NonNull
  public final TextView errorInfo;

  private ErrorViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout errorView,
      @NonNull FrameLayout errorFrame, @NonNull TextView errorInfo) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.errorFrame = errorFrame;
    this.errorInfo = errorInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // No lookup or null check is needed for the frame because it is the root itself. A root that
      // is not a FrameLayout fails here with ClassCastException.
      FrameLayout errorFrame = (FrameLayout) rootView;

      id = R.id.tv_error_info;
      TextView errorInfo = ViewBindings.findChildViewById(rootView, id);
      if (errorInfo == null) {
        break missingId;
      }

      return new ErrorViewBinding((FrameLayout) rootView, errorView, errorFrame, errorInfo);
    }
    // id holds R.id.error_view or R.id.tv_error_info, whichever lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
