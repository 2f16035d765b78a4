package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareBottomDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button cancelButton;

  public final Button shareLinkButton;

  public final Button sharePosterButton;

  public final Button wechatFriendButton;

  public final Button wechatMomentButton;

  public final Button weiboButton;

  /**
   * Refers to the same LinearLayout as rootView. bind assigns it from the root after all six
   * button lookups succeed.
   */
  public final LinearLayout contentLayout;

  private ShareBottomDialogBinding(LinearLayout rootView, Button cancelButton, Button shareLinkButton,
      Button sharePosterButton, Button wechatFriendButton, Button wechatMomentButton,
      Button weiboButton, LinearLayout contentLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.shareLinkButton = shareLinkButton;
    this.sharePosterButton = sharePosterButton;
    this.wechatFriendButton = wechatFriendButton;
    this.wechatMomentButton = wechatMomentButton;
    this.weiboButton = weiboButton;
    this.contentLayout = contentLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ShareBottomDialogBinding bind(View view) {
    int id;
    missingId: {
      Object cancelButton = (Button) ViewBindings.findChildViewById(view, id = R.id.btn_cancel);
      if (cancelButton== null) break missingId;
      Object shareLinkButton = (Button) ViewBindings.findChildViewById(view, id = R.id.btn_share_link);
      if (shareLinkButton== null) break missingId;
      Object sharePosterButton = (Button) ViewBindings.findChildViewById(view, id = R.id.btn_share_poster);
      if (sharePosterButton== null) break missingId;
      Object wechatFriendButton = (Button) ViewBindings.findChildViewById(view, id = R.id.btn_share_wechat_friend);
      if (wechatFriendButton== null) break missingId;
      Object wechatMomentButton = (Button) ViewBindings.findChildViewById(view, id = R.id.btn_share_wechat_moment);
      if (wechatMomentButton== null) break missingId;
      // Last button checked. Reaching the next line means all six were found, since each earlier
      // null test breaks out before later lookups run.
      Object weiboButton = (Button) ViewBindings.findChildViewById(view, id = R.id.btn_share_weibo);
      if (weiboButton== null) break missingId;
      Object contentLayout = (LinearLayout) view;
      return new ShareBottomDialogBinding((LinearLayout) view, (Button) cancelButton, (Button) shareLinkButton, (Button) sharePosterButton, (Button) wechatFriendButton, (Button) wechatMomentButton, (Button) weiboButton, (LinearLayout) contentLayout);
    }
    // A required view is missing; report its ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ShareBottomDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated detached. With attachToParent true it is added via addView, which
   * throws NullPointerException if parent is null.
   */
  public static ShareBottomDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
