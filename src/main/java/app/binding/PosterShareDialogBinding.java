/*
 * Binds the poster_share_bottom_dialog layout, which holds a cancel button and three share
 * buttons. inflate creates the tree unattached, attaching it only on request, then calls bind.
 * bind fetches the four buttons by id into final fields. If any id has no matching child, bind
 * throws NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class PosterShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button shareWechatFriendButton;

  @NonNull
  public final Button shareWechatMomentButton;

  @NonNull
  public final Button shareWeiboButton;

  private PosterShareDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button shareWechatFriendButton, @NonNull Button shareWechatMomentButton,
      @NonNull Button shareWeiboButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.shareWechatFriendButton = shareWechatFriendButton;
    this.shareWechatMomentButton = shareWechatMomentButton;
    this.shareWeiboButton = shareWeiboButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root instead of the parent. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.poster_share_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterShareDialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    // With all four buttons present the block ends in the return. With btn_share_weibo absent,
    // three lookups succeed and the error names btn_share_weibo.
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat_friend;
      Button shareWechatFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatFriendButton == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat_moment;
      Button shareWechatMomentButton = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatMomentButton == null) {
        break missingId;
      }

      id = R.id.btn_share_weibo;
      Button shareWeiboButton = ViewBindings.findChildViewById(rootView, id);
      if (shareWeiboButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, cancel first, and the root must be a
      // LinearLayout for the cast to pass.
      return new PosterShareDialogBinding((LinearLayout) rootView, cancelButton,
          shareWechatFriendButton, shareWechatMomentButton, shareWeiboButton);
    }
    // id still holds the resource that failed, so the message points at that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
