/*
 * Binds special_relation_p2p_tip_dialog, a RoundConstraintLayout root holding cancel and OK
 * buttons, two circular avatars and content, name and time text views. The one-argument inflate
 * forwards to the three-argument one, which inflates detached, attaches only on request and always
 * finishes in bind. bind resolves all seven IDs in order and only then constructs the binding, so
 * a returned object has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpecialRelationTipDialogBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CircleImageView ivMineAvatar;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private SpecialRelationTipDialogBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull CircleImageView ivMineAvatar,
      @NonNull CircleImageView ivUserAvatar, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivMineAvatar = ivMineAvatar;
    this.ivUserAvatar = ivUserAvatar;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialRelationTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialRelationTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The addView below does the attaching and fails
    // with NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.special_relation_p2p_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialRelationTipDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order btn_cancel, btn_ok, iv_mine_avatar, iv_user_avatar, tv_content, tv_name,
    // tv_time decides which ID is reported. For example, with both avatars missing, the message
    // names iv_mine_avatar.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_mine_avatar;
      // Both avatar lookups cast to CircleImageView, so each ID must be on that view class or the
      // cast throws.
      CircleImageView ivMineAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMineAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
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

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be the rounded constraint layout.
      return new SpecialRelationTipDialogBinding((RoundConstraintLayout) rootView, btnCancel, btnOk,
          ivMineAvatar, ivUserAvatar, tvContent, tvName, tvTime);
    }
    // Only reached through a break, when id holds the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
