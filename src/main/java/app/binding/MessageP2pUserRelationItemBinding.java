/*
 * Binds a row of the person-to-person user relation list: a ConstraintLayout root with two
 * CircleImageView avatars, a name text, a divider and two reference views. inflate builds the row
 * from message_p2p_user_relation_list_item and calls bind. bind resolves the six children by id,
 * in the order divider, mine avatar, user avatar, the two references, then name. It raises a
 * NullPointerException that carries the resource name of the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageP2pUserRelationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView mineAvatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View referenceView;

  @NonNull
  public final View referenceView1;

  @NonNull
  public final CircleImageView userAvatar;

  /**
   * Both avatars are CircleImageView and three parameters are plain View, so only the positional
   * call in bind decides which view lands in which field; swapping mineAvatar and userAvatar there
   * would still compile.
   */
  private MessageP2pUserRelationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull CircleImageView mineAvatar,
      @NonNull CircleImageView userAvatar, @NonNull View referenceView,
      @NonNull View referenceView1, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.divider = divider;
    this.mineAvatar = mineAvatar;
    this.userAvatar = userAvatar;
    this.referenceView = referenceView;
    this.referenceView1 = referenceView1;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageP2pUserRelationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_p2p_user_relation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageP2pUserRelationItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The divider field is bound from the id divider_1, not divider, so renaming that id in the
      // layout means changing this line too.
      id = R.id.divider_1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_mine_avatar;
      CircleImageView mineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // reference and reference_1 feed referenceView and referenceView1; both are plain View, so
      // any widget type under those ids binds without a cast failure.
      id = R.id.reference;
      View referenceView = ViewBindings.findChildViewById(rootView, id);
      if (referenceView == null) {
        break missingId;
      }

      id = R.id.reference_1;
      View referenceView1 = ViewBindings.findChildViewById(rootView, id);
      if (referenceView1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException at this
      // cast.
      return new MessageP2pUserRelationItemBinding((ConstraintLayout) rootView, divider, mineAvatar,
          userAvatar, referenceView, referenceView1, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
