/*
 * Binds the java_uncaught_exception_show_layout layout to typed fields for its copy button and
 * exception text view under a RelativeLayout root. Both inflate forms build the tree and pass it
 * to bind. bind resolves copy_btn and then exception_tv, throwing on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class JavaExceptionShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button copyButton;

  @NonNull
  public final TextView exceptionText;

  private JavaExceptionShowBinding(@NonNull RelativeLayout rootView, @NonNull Button copyButton,
      @NonNull TextView exceptionText) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.exceptionText = exceptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JavaExceptionShowBinding inflate(@NonNull LayoutInflater inflater) {
    // This parentless form inflates with no layout params from a parent and no attachment. The
    // caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JavaExceptionShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true the root is added explicitly, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.java_uncaught_exception_show_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JavaExceptionShowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // copy_btn is checked first, so if both ids are missing the message names copy_btn.
      id = R.id.copy_btn;
      Button copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.exception_tv;
      TextView exceptionText = ViewBindings.findChildViewById(rootView, id);
      if (exceptionText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new JavaExceptionShowBinding((RelativeLayout) rootView, copyButton, exceptionText);
    }
    // Example: with copy_btn present and exception_tv missing, id holds R.id.exception_tv here and
    // the message ends with id/exception_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
