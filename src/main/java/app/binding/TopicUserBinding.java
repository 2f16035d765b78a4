/*
 * Binds a RelativeLayout holding a round avatar image and two text views; only bind is provided,
 * so the caller must inflate the tree. bind finds iv_topic_user, tv_arrow_right_more and
 * tv_topic_title in turn and builds the holder, or throws naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TopicUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CircleImageView, so a plain ImageView under iv_topic_user fails with
   * ClassCastException at the lookup rather than reaching the missing-id message.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView titleText;

  private TopicUserBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView moreText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.moreText = moreText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicUserBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_topic_user;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_arrow_right_more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the passed view is not a RelativeLayout, even
      // after all three children were found.
      return new TopicUserBinding((RelativeLayout) rootView, avatar, moreText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
