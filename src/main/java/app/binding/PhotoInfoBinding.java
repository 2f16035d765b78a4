/*
 * Wraps an existing linear-layout view that holds a confirm button and a photo information text
 * view. Instances come only from bind, which requires both children and throws naming the first
 * one absent.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class PhotoInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvPhotoInfo;

  /**
   * Private, so bind is the only way in, and every instance has passed both lookups.
   */
  private PhotoInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull TextView tvPhotoInfo) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvPhotoInfo = tvPhotoInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoInfoBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id.
    int id;
    missingId: {
      // btn_ok is checked before tv_photo_info, so if both are absent the message names btn_ok.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_photo_info;
      TextView tvPhotoInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoInfo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new PhotoInfoBinding((LinearLayout) rootView, btnOk, tvPhotoInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
