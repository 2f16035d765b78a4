/*
 * Binds the alert_dialog layout, whose root is a rounded linear layout, to fields for its title,
 * message, head image and a nested confirm-buttons binding. Both inflate methods end in bind,
 * which checks the four required children in order and throws naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundLinearLayout;

public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Built by ConfirmButtonsBinding.bind from the button_layout child, so the button views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final ConfirmButtonsBinding buttonLayout;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private AlertDialogBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ConfirmButtonsBinding buttonLayout, @NonNull ImageView ivHead,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.ivHead = ivHead;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only provides layout params here. Attaching is left to the addView
    // call, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id.
    int id;
    missingId: {
      id = R.id.button_layout;
      View buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      // Runs right after the lookup and before iv_head is checked, and a failure inside the nested
      // bind propagates unchanged.
      ConfirmButtonsBinding binding_buttonLayout = ConfirmButtonsBinding.bind(buttonLayout);

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RoundLinearLayout; any other root class throws
      // ClassCastException instead of the missing-view error.
      return new AlertDialogBinding((RoundLinearLayout) rootView, binding_buttonLayout, ivHead,
          tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
