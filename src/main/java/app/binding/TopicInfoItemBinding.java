/*
 * Binds a group topic item whose root is a RelativeLayout: a hot background image, a topic image,
 * a user head, a user info block, and reply count, title, update time and user name texts. inflate
 * builds the item, and bind looks up all eight children by id in a fixed order before the private
 * constructor stores them. Any missing child makes bind throw a NullPointerException naming that
 * id, so a returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopicInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hotBackground;

  @NonNull
  public final ScaleImageView topicImage;

  @NonNull
  public final CircleImageView userHead;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final TextView replyCount;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final TextView updateTime;

  @NonNull
  public final TextView userName;

  private TopicInfoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hotBackground, @NonNull ScaleImageView topicImage,
      @NonNull CircleImageView userHead, @NonNull LinearLayout userInfo,
      @NonNull TextView replyCount, @NonNull TextView topicTitle, @NonNull TextView updateTime,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.hotBackground = hotBackground;
    this.topicImage = topicImage;
    this.userHead = userHead;
    this.userInfo = userInfo;
    this.replyCount = replyCount;
    this.topicTitle = topicTitle;
    this.updateTime = updateTime;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the item, not the parent. When
    // attachToParent is true, addView afterwards adds the item to the parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_group_topic_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups run before the root cast. A root that is not a RelativeLayout is therefore
   * reported only after every child was found, as a ClassCastException.
   */
  @NonNull
  public static TopicInfoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_hot_bg;
      ImageView hotBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hotBackground == null) {
        break missingId;
      }

      // topicImage must be a ScaleImageView; a plain ImageView under this id fails the cast with
      // ClassCastException.
      id = R.id.iv_topic_iamge;
      ScaleImageView topicImage = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (topicImage == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      CircleImageView userHead = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout userInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      TextView replyCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (replyCount == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView topicTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView updateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      // This is the last check. Passing it means all eight views exist, and the constructor call
      // can proceed.
      id = R.id.tv_user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new TopicInfoItemBinding((RelativeLayout) rootView, hotBackground, topicImage,
          userHead, userInfo, replyCount, topicTitle, updateTime, userName);
    }
    // With several views missing, only the first in lookup order is named, for example iv_hot_bg
    // even if tv_user_name is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
