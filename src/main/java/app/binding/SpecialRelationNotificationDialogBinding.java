/*
 * Binds the special_relation_notification_dialog layout: a RoundConstraintLayout root with a
 * cancel button, an avatar image, and content and name texts. Both inflate overloads end in bind;
 * the one-argument form passes a null parent and false. bind resolves btn_cancel, iv_avatar,
 * tv_content and tv_name in that order and throws a NullPointerException naming the first absent
 * one, so callers never see a binding with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpecialRelationNotificationDialogBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * avatarImage is bound from id iv_avatar as a plain ImageView; UserCardBinding2 casts the same
   * id to CircleImageView, and each binding's cast follows its own layout.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private SpecialRelationNotificationDialogBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull ImageView avatarImage, @NonNull TextView tvContent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.avatarImage = avatarImage;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialRelationNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialRelationNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.special_relation_notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialRelationNotificationDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast to RoundConstraintLayout must match the layout's root element, or
      // ClassCastException follows.
      return new SpecialRelationNotificationDialogBinding((RoundConstraintLayout) rootView,
          btnCancel, avatarImage, tvContent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
