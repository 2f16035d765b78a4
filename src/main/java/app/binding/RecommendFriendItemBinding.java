/*
 * Binds the recommend-friend list item: a button, a circular avatar, name and content text, and
 * the RoundConstraintLayout that is its root. inflate creates the layout unattached, adds it to
 * the parent on request, and calls bind. bind looks up the four child ids in order and throws
 * NullPointerException naming the first one missing.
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

public final class RecommendFriendItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * Same object as the root view, exposed under a second name.
   */
  @NonNull
  public final RoundConstraintLayout roundLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private RecommendFriendItemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull CircleImageView ivAvatar,
      @NonNull RoundConstraintLayout roundLayout, @NonNull TextView tvContent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivAvatar = ivAvatar;
    this.roundLayout = roundLayout;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the item root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.feed_recommend_friend_style_160_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendFriendItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that the error message can name the view that was absent.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // No lookup is made for roundLayout because the root itself is used, so this step never
      // triggers the missing-view error. The cast throws ClassCastException if the root is another
      // type.
      RoundConstraintLayout roundLayout = (RoundConstraintLayout) rootView;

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

      return new RecommendFriendItemBinding((RoundConstraintLayout) rootView, btnOk, ivAvatar,
          roundLayout, tvContent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
