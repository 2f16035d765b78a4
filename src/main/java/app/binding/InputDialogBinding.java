/*
 * Holds typed references to a layout with an OK button, an edit field, and content, error and tag
 * texts. Only bind is offered, so the caller supplies a view that has already been inflated. bind
 * looks up the five children in order and throws NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class InputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView tagText;

  private InputDialogBinding(@NonNull LinearLayout rootView, @NonNull Button okButton,
      @NonNull EditText contentEditText, @NonNull TextView contentText, @NonNull TextView errorText,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.contentEditText = contentEditText;
    this.contentText = contentText;
    this.errorText = errorText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no inflate method here, whoever inflated rootView chooses the layout. That layout must be
   * rooted in a LinearLayout and contain btn_ok, ed_content, tv_content, tv_error and tv_tag.
   */
  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The generic lookup casts to the variable's type, so ed_content must be an EditText or a
      // subclass.
      id = R.id.ed_content;
      EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The root is cast only after all five lookups passed, so a wrong root class shows up as
      // ClassCastException here.
      return new InputDialogBinding((LinearLayout) rootView, okButton, contentEditText,
          contentText, errorText, tagText);
    }
    // The message names the id that triggered the break, such as tv_error when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
