/*
 * Binds the special relation tip dialog layout: a rounded constraint layout with cancel and OK
 * buttons, a circular avatar image and three text views. Callers can inflate without a parent
 * through the one-argument overload, or with a parent. Both paths reach bind, which looks up the
 * six children in order and builds the binding only when all of them are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpecialRelationTipBinding implements ViewBinding {
  private final RoundConstraintLayout rootView;

  public final Button btnCancel;

  public final Button btnOk;

  public final CircleImageView ivAvatar;

  public final TextView tvContent;

  public final TextView tvName;

  public final TextView tvTip;

  private SpecialRelationTipBinding(RoundConstraintLayout rootView,
      Button btnCancel, Button btnOk, CircleImageView ivAvatar,
      TextView tvContent, TextView tvName, TextView tvTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. No parent layout params are applied, and the null parent is
   * never reached by addView.
   */
  public static SpecialRelationTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpecialRelationTipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.special_relation_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpecialRelationTipBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. If btn_ok and tv_tip are both
      // absent, the error names btn_ok, since id is left at the first failed lookup.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Built only after all six lookups pass. The root must be a RoundConstraintLayout or this
      // cast throws.
      return new SpecialRelationTipBinding((RoundConstraintLayout) rootView, btnCancel, btnOk,
          ivAvatar, tvContent, tvName, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
