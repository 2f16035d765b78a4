/*
 * Binds the meet-up bottom input dialog layout: a LinearLayout root with a rounded OK button and a
 * custom edit text. inflate builds the tree with or without a parent, and bind finds both children
 * before constructing the binding. dialogLayout is not looked up by id; it is the root itself, so
 * it and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.group.view.InputDialogEditText;
import cn.com.cybetix.soda.app.widget.RoundTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MeetUpBottomInputDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final InputDialogEditText edContent;

  /**
   * Same instance as rootView, set from the root in bind; changes made through either field affect
   * one view.
   */
  public final LinearLayout dialogLayout;

  public final RoundTextView okButton;

  /**
   * The parameter order okButton, edContent, dialogLayout differs from the field order. Callers
   * must follow this order.
   */
  private MeetUpBottomInputDialogBinding(LinearLayout rootView,
      RoundTextView okButton, InputDialogEditText edContent,
      LinearLayout dialogLayout) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.edContent = edContent;
    this.dialogLayout = dialogLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MeetUpBottomInputDialogBinding inflate(LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static MeetUpBottomInputDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false returns the dialog's own root rather than parent.
    View root = inflater.inflate(R.layout.meet_up_bottom_input_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeetUpBottomInputDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // btn_ok is checked before ed_content, so when both are missing the message names btn_ok.
      id = R.id.btn_ok;
      RoundTextView okButton = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ed_content;
      InputDialogEditText edContent = (InputDialogEditText) ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      // Not a lookup: the root is reused as the dialog layout, so this field can never be reported
      // missing.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      return new MeetUpBottomInputDialogBinding((LinearLayout) rootView, okButton, edContent,
          dialogLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
