/*
 * Binds register_name_activity: a LinearLayout root with a title bar, back button, name input,
 * confirm button and tag text. Either inflate overload ends in bind, which checks five ids in
 * order and throws for the first one absent. A constructed binding therefore has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegisterNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText edName;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvTag;

  /**
   * Private; only bind constructs it, and only after all five lookups succeed.
   */
  private RegisterNameBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnOk, @NonNull EditText edName, @NonNull FrameLayout titleBar,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.edName = edName;
    this.titleBar = titleBar;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so no container's layout params are applied to the root.
   */
  @NonNull
  public static RegisterNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, not by the inflater, so parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.register_name_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterNameBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first missing id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only here, after all lookups, so a missing id is
      // reported before a wrong root type.
      return new RegisterNameBinding((LinearLayout) rootView, btnBack, btnOk, edName, titleBar,
          tvTag);
    }
    // For example, if btn_back and btn_ok are found but ed_name is absent, id is R.id.ed_name and
    // the message ends with id/ed_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
