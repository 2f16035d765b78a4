/*
 * Wraps the item_answer_author_layout view tree in typed, non-null references, so callers can
 * reach the author's avatar, sex icon, name and info text without repeated lookups. inflate builds
 * the tree and always hands it to bind. bind resolves each child by ID in a fixed order and either
 * returns a finished binding or throws, naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.WeightImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnswerAuthorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sex;

  @NonNull
  public final WeightImageView userAvatar;

  /**
   * Not looked up by ID: bind fills this with the root LinearLayout itself, so contentLayout and
   * getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout extraInfoLayout;

  @NonNull
  public final TextView userInfo;

  @NonNull
  public final TextView userName;

  private AnswerAuthorItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView sex,
      @NonNull WeightImageView userAvatar, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout extraInfoLayout, @NonNull TextView userInfo,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.sex = sex;
    this.userAvatar = userAvatar;
    this.contentLayout = contentLayout;
    this.extraInfoLayout = extraInfoLayout;
    this.userInfo = userInfo;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerAuthorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params; the root is
    // added by hand afterwards. When attachToParent is true, parent must be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.item_answer_author_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerAuthorItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the view that
    // was absent. For example, if tv_user_info is missing, the block exits with id ==
    // R.id.tv_user_info and the tv_user_name lookup never runs.
    missingId: {
      id = R.id.iv_sex;
      ImageView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      WeightImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The root itself serves as contentLayout, so id is not updated here. A root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view exception.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.ll_user_extra_info;
      LinearLayout extraInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new AnswerAuthorItemBinding((LinearLayout) rootView, sex, userAvatar, contentLayout,
          extraInfoLayout, userInfo, userName);
    }
    // Converts the numeric ID to its full resource name for the message, of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
