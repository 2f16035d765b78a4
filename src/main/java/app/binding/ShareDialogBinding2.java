/*
 * Gives typed access to the five buttons of a share dialog layout whose root is a LinearLayout: a
 * cancel button, a save button and three share-target buttons. Only bind is offered, so the
 * dialog's view must be inflated elsewhere and its root passed in. bind finds the buttons by id
 * one after another and fails fast on the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareDialogBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnShareSave;

  @NonNull
  public final Button btnShareWechatFriend;

  @NonNull
  public final Button btnShareWechatMoment;

  @NonNull
  public final Button btnShareWeibo;

  private ShareDialogBinding2(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnShareSave, @NonNull Button btnShareWechatFriend,
      @NonNull Button btnShareWechatMoment, @NonNull Button btnShareWeibo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnShareSave = btnShareSave;
    this.btnShareWechatFriend = btnShareWechatFriend;
    this.btnShareWechatMoment = btnShareWechatMoment;
    this.btnShareWeibo = btnShareWeibo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding2 bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id names the first missing button. For
    // example, a layout without btn_share_weibo passes four lookups and then reports that id.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_share_save;
      Button btnShareSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnShareSave == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat_friend;
      Button btnShareWechatFriend = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechatFriend == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat_moment;
      Button btnShareWechatMoment = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechatMoment == null) {
        break missingId;
      }

      id = R.id.btn_share_weibo;
      Button btnShareWeibo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnShareWeibo == null) {
        break missingId;
      }

      return new ShareDialogBinding2((LinearLayout) rootView, btnCancel, btnShareSave,
          btnShareWechatFriend, btnShareWechatMoment, btnShareWeibo);
    }
    // getResourceName resolves the numeric id into its resource name so the NullPointerException
    // message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
