/*
 * Binds the login_activity layout, a ConstraintLayout root holding login and register radio
 * buttons in a radio group, switch, ok and image buttons, a text field, a check box, text labels
 * and a reference area. The one-argument inflate delegates with a null parent. The three-argument
 * inflate builds the tree, attaches it if asked and calls bind. bind resolves thirteen child ids
 * one after another and stores the root itself as container. It returns a binding only when every
 * id was found; otherwise it throws with the first missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final Button switchButton;

  @NonNull
  public final RadioButton loginRadio;

  @NonNull
  public final Button okButton;

  @NonNull
  public final RadioButton registerRadio;

  @NonNull
  public final ImageButton wechatButton;

  /**
   * Filled from the tv_content id although the field is a CheckBox; the generic lookup is assigned
   * to CheckBox, so a view of another type under that id throws ClassCastException.
   */
  @NonNull
  public final CheckBox contentCheck;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText edContent;

  /**
   * The same object as rootView; bind takes it from the root rather than by id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout referenceLayout;

  /**
   * Comes from the reference_1 id, while referenceLayout comes from reference.
   */
  @NonNull
  public final LinearLayout referenceList;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final TextView tagText;

  private LoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressText,
      @NonNull Button switchButton, @NonNull RadioButton loginRadio, @NonNull Button okButton,
      @NonNull RadioButton registerRadio, @NonNull ImageButton wechatButton,
      @NonNull CheckBox contentCheck, @NonNull View divider, @NonNull EditText edContent,
      @NonNull ConstraintLayout container, @NonNull FrameLayout referenceLayout,
      @NonNull LinearLayout referenceList, @NonNull RadioGroup tabGroup,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.switchButton = switchButton;
    this.loginRadio = loginRadio;
    this.okButton = okButton;
    this.registerRadio = registerRadio;
    this.wechatButton = wechatButton;
    this.contentCheck = contentCheck;
    this.divider = divider;
    this.edContent = edContent;
    this.container = container;
    this.referenceLayout = referenceLayout;
    this.referenceList = referenceList;
    this.tabGroup = tabGroup;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attaching off means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups start at bt_switch and follow id order; if btn_ok and tv_tag are both missing,
      // btn_ok is named.
      id = R.id.bt_switch;
      Button switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.btn_login;
      RadioButton loginRadio = ViewBindings.findChildViewById(rootView, id);
      if (loginRadio == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.btn_register;
      RadioButton registerRadio = ViewBindings.findChildViewById(rootView, id);
      if (registerRadio == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      ImageButton wechatButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ed_content;
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      // Assigned between the ed_content and reference lookups and needs no null check; for a root
      // that is not a ConstraintLayout, the cast throws ClassCastException before the remaining
      // ids are looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.reference;
      FrameLayout referenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (referenceLayout == null) {
        break missingId;
      }

      id = R.id.reference_1;
      LinearLayout referenceList = ViewBindings.findChildViewById(rootView, id);
      if (referenceList == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      RadioGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CheckBox contentCheck = ViewBindings.findChildViewById(rootView, id);
      if (contentCheck == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // Casts rootView again, giving the same object already held by container.
      return new LoginActivityBinding((ConstraintLayout) rootView, addressText, switchButton,
          loginRadio, okButton, registerRadio, wechatButton, contentCheck, divider, edContent,
          container, referenceLayout, referenceList, tabGroup, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
