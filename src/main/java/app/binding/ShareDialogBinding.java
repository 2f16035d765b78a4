/*
 * Binds seven child views from a root View that the caller inflates elsewhere, since no inflate
 * method is offered. bind looks up a cancel view, three share buttons, a progress bar and two text
 * views in that order and throws a NullPointerException naming the first missing id. The root is
 * kept as a plain View with no cast, so any root type with these descendants can be bound.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class ShareDialogBinding implements ViewBinding {
  /**
   * Plain View rather than a specific layout type, so getRoot returns View and bind never casts.
   */
  @NonNull
  private final View rootView;

  /**
   * An ImageView, not an ImageButton like the three share fields.
   */
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageButton btnSharePoster;

  @NonNull
  public final ImageButton btnShareWechatFriend;

  @NonNull
  public final ImageButton btnShareWechatMoment;

  /**
   * Found by the id progressBar, which is camel case unlike the other snake_case ids here.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ShareDialogBinding(@NonNull View rootView, @NonNull ImageView btnCancel,
      @NonNull ImageButton btnSharePoster, @NonNull ImageButton btnShareWechatFriend,
      @NonNull ImageButton btnShareWechatMoment, @NonNull ProgressBar progressBar,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSharePoster = btnSharePoster;
    this.btnShareWechatFriend = btnShareWechatFriend;
    this.btnShareWechatMoment = btnShareWechatMoment;
    this.progressBar = progressBar;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // A failed lookup breaks out with id set to that view's id; the throw below turns it into a
    // readable name, one ending in ':id/btn_share_poster' when that button is the first missing.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_share_poster;
      ImageButton btnSharePoster = ViewBindings.findChildViewById(rootView, id);
      if (btnSharePoster == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat_friend;
      ImageButton btnShareWechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechatFriend == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat_moment;
      ImageButton btnShareWechatMoment = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechatMoment == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every field is non-null here; the root is passed through unchanged.
      return new ShareDialogBinding(rootView, btnCancel, btnSharePoster, btnShareWechatFriend,
          btnShareWechatMoment, progressBar, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
