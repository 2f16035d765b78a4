/*
 * Binds an already inflated verification page to its button, input and three text views. It checks
 * each id in turn and throws with the resource name of the first one missing. The root is kept as
 * a plain View and never cast, so any view class can serve as the page's root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * Views of setting_sms_verify_activity, which SettingSMSVerifyActivity inflates as its page's data
 * layout and binds here.
 */
public final class SettingSmsVerifyActivityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so the button may be any view class in the layout without a cast failure.
   */
  @NonNull
  public final View btnOk;

  /**
   * The only editable field; the three text views beside it are typed as TextView, so each must be
   * that class or a subclass.
   */
  @NonNull
  public final EditText edContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTag;

  private SettingSmsVerifyActivityBinding(@NonNull View rootView, @NonNull View btnOk,
      @NonNull EditText edContent, @NonNull TextView tvContent, @NonNull TextView tvError,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.edContent = edContent;
    this.tvContent = tvContent;
    this.tvError = tvError;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSmsVerifyActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run btn_ok, ed_content, tv_content, tv_error, tv_tag; the first absent one is
    // the one reported.
    missingId: {
      id = R.id.btn_ok;
      View btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ed_content;
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // rootView is passed through without a cast, unlike the bindings that require a specific
      // layout class.
      return new SettingSmsVerifyActivityBinding(rootView, btnOk, edContent, tvContent, tvError,
          tvTag);
    }
    // Converts the id left by the break into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
