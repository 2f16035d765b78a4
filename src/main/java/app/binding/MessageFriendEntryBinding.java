/*
 * Binds the friend-entry message list item: an avatar, a dot image, name and content text views,
 * and the LinearLayout root exposed a second time as container. inflate builds the tree from
 * message_friend_entry_list_item and passes it to bind. bind resolves ids in order and throws a
 * NullPointerException naming the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageFriendEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * container is the same object as the root. bind casts rootView rather than looking it up,
   * because findChildViewById searches only descendants and would not return the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView point;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  private MessageFriendEntryBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull LinearLayout container, @NonNull ImageView point,
      @NonNull TextView content, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.point = point;
    this.content = content;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFriendEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params. attachToParent true calls
    // addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.message_friend_entry_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFriendEntryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // The avatar must be a CircleImageView; another view type under iv_avatar throws
      // ClassCastException on assignment.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Because this cast sits between lookups, a root that is not a LinearLayout throws
      // ClassCastException only after iv_avatar was found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.point;
      ImageView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      // tv_content is checked before tv_name, so when both are missing the message names
      // tv_content.
      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as container.
      return new MessageFriendEntryBinding((LinearLayout) rootView, avatar, container, point,
          content, name);
    }
    // Example: with iv_avatar and point found but tv_content absent, id holds R.id.tv_content
    // here, and tv_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
