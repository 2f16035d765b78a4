/*
 * Turns the phone-verify screen's inflated view tree into typed view references. inflate builds
 * the layout, optionally adds it to the parent, then hands the root to bind. bind looks up each
 * child under the root, and the first lookup that returns null ends the labeled block, so the id
 * held at that moment names the missing view in the thrown exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * Binds other_app_bind_phone_verify_activity. All six children are required and are checked
 * in field order.
 */
public final class OtherAppBindPhoneVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTag;

  /**
   * Private: instances come only from bind, after it has checked every view for null.
   */
  private OtherAppBindPhoneVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnOk, @NonNull EditText edContent,
      @NonNull TextView tvContent, @NonNull TextView tvError, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.edContent = edContent;
    this.tvContent = tvContent;
    this.tvError = tvError;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherAppBindPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherAppBindPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the root by hand keeps the returned view
    // the root; passing true to inflate would return the parent instead.
    View root = inflater.inflate(R.layout.other_app_bind_phone_verify_activity, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherAppBindPhoneVerifyBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id.
    int id;
    missingId: {
      // btn_back and btn_ok also appear in RegisterGenderBinding and OtherAppBindPhoneSafeVerifyBinding. Each lookup is limited to this
      // rootView, so shared id names do not collide.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all six lookups succeeded; the cast assumes the layout's root is a
      // LinearLayout.
      return new OtherAppBindPhoneVerifyBinding((LinearLayout) rootView, btnBack, btnOk,
          edContent, tvContent, tvError, tvTag);
    }
    // id still holds the failed lookup's id, so a missing tv_error gives a message ending in that
    // view's full resource name, such as one ending in id/tv_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
