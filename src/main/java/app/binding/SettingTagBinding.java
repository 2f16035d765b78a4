/*
 * Wraps an already inflated setting tag row. bind takes its LinearLayout root and resolves the
 * setting button and tag text by id. No inflate method exists here, so callers must inflate the
 * layout themselves and pass the root in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button settingButton;

  @NonNull
  public final TextView tagText;

  private SettingTagBinding(@NonNull LinearLayout rootView, @NonNull Button settingButton,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.settingButton = settingButton;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingTagBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // btn_setting is checked first, so a root missing both views reports btn_setting. A root that
    // is not a LinearLayout fails at the cast only after both views are found.
    missingId: {
      id = R.id.btn_setting;
      Button settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      return new SettingTagBinding((LinearLayout) rootView, settingButton, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
