/*
 * Binds a share-options list item rooted at a RoundConstraintLayout, with four share buttons and a
 * title label. inflate creates the item without attaching it and passes the root to bind. bind
 * looks up five IDs in a fixed order, button IDs first and tv_title last, and builds the holder
 * only when all five are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;

public final class QuestionFriendShareItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Fields and IDs pair one to one: btnShareLink comes from btn_share_link, and each other button
   * comes from the btn_share_ ID with the matching suffix.
   */
  @NonNull
  public final Button btnShareLink;

  @NonNull
  public final Button btnShareWechatFriend;

  @NonNull
  public final Button btnShareWechatMoment;

  @NonNull
  public final Button btnShareWeibo;

  @NonNull
  public final TextView title;

  private QuestionFriendShareItemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull Button btnShareLink, @NonNull Button btnShareWechatFriend,
      @NonNull Button btnShareWechatMoment, @NonNull Button btnShareWeibo, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnShareLink = btnShareLink;
    this.btnShareWechatFriend = btnShareWechatFriend;
    this.btnShareWechatMoment = btnShareWechatMoment;
    this.btnShareWeibo = btnShareWeibo;
    this.title = title;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionFriendShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.question_friend_share_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionFriendShareItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is reassigned before each search, so the exception always names the one ID that failed.
    // If all four buttons exist but tv_title does not, the message ends with the resource name of
    // tv_title.
    missingId: {
      id = R.id.btn_share_link;
      Button btnShareLink = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLink == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat_friend;
      Button btnShareWechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechatFriend == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat_moment;
      Button btnShareWechatMoment = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechatMoment == null) {
        break missingId;
      }

      id = R.id.btn_share_weibo;
      Button btnShareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWeibo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast is the last step, taken after all five lookups have succeeded.
      return new QuestionFriendShareItemBinding((RoundConstraintLayout) rootView, btnShareLink,
          btnShareWechatFriend, btnShareWechatMoment, btnShareWeibo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
