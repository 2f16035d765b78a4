/*
 * Binds the base_title_activity layout: a title bar with back button, right button and title text,
 * plus a content frame. inflate builds the tree unattached and optionally adds it to a parent.
 * bind then resolves the five children by id into final fields. Lookups run in a fixed order, and
 * the first absent id is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class BaseTitleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView titleText;

  private BaseTitleActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button rightButton,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout titleBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.rightButton = rightButton;
    this.contentFrame = contentFrame;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTitleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root has no parent and gets no
    // layout parameters from one; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTitleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind receives the layout root rather than the parent;
    // attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.base_title_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitleActivityBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    // Example: if btn_right is absent, btn_back resolves, then the break leaves id at btn_right
    // and the error names it.
    missingId: {
      id = R.id.btn_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.fl_base_content;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups pass. A root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new BaseTitleActivityBinding((LinearLayout) rootView, backButton, rightButton,
          contentFrame, titleBar, titleText);
    }
    // Only a break reaches this line, after id was set to the failing lookup's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
