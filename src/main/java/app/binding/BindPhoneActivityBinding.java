/*
 * Binds a LinearLayout screen holding a back ImageButton, an ok Button, an EditText and an address
 * TextView. The one-argument inflate delegates to the three-argument one with no parent. That
 * overload inflates unattached, optionally adds the root to the parent and calls bind. bind finds
 * the four views in order and fails with a NullPointerException naming the first id it cannot
 * find.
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

public final class BindPhoneActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final TextView addressText;

  private BindPhoneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button okButton, @NonNull EditText edContent,
      @NonNull TextView addressText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.okButton = okButton;
    this.edContent = edContent;
    this.addressText = addressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params come from a container and the returned root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added below instead, so passing
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.other_app_bind_phone_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checks run btn_back, btn_ok, ed_content, tv_address. For example, if both btn_ok and
      // tv_address are absent, only btn_ok is reported, because the lookups stop at the first
      // failure.
      id = R.id.btn_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ed_content;
      // A view under ed_content that is not an EditText throws ClassCastException at this
      // assignment rather than taking the missing-view path.
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a root of another
      // type.
      return new BindPhoneActivityBinding((LinearLayout) rootView, backButton, okButton,
          edContent, addressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
