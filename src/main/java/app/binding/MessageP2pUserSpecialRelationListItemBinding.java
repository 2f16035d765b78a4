/*
 * Holds the views of the message_p2p_user_special_relation_list_item layout: two circular avatars,
 * a cover image, name, content and time texts, a divider and three reference views under a
 * ConstraintLayout root. inflate inflates that layout without attaching, optionally adds it to a
 * parent, and calls bind. bind checks each id in declaration order and throws a
 * NullPointerException naming the first one not found, so a returned binding has no null field.
 * All views are final and set only through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageP2pUserSpecialRelationListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind does no cast and a view of any class with this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCover;

  /**
   * Both avatars are CircleImageView; bind casts to that class, so the layout must use it or a
   * subclass for iv_mine_avatar and iv_user_avatar.
   */
  @NonNull
  public final CircleImageView ivMineAvatar;

  @NonNull
  public final CircleImageView ivUserAvatar;

  /**
   * reference, referenceOne and referenceTwo come from ids reference, reference_1 and reference_2
   * and are held as plain View, so any view class in the layout satisfies them.
   */
  @NonNull
  public final View reference;

  @NonNull
  public final View referenceOne;

  @NonNull
  public final View referenceTwo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind after all ten lookups have succeeded.
   */
  private MessageP2pUserSpecialRelationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView ivCover, @NonNull CircleImageView ivMineAvatar,
      @NonNull CircleImageView ivUserAvatar, @NonNull View reference, @NonNull View referenceOne,
      @NonNull View referenceTwo, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCover = ivCover;
    this.ivMineAvatar = ivMineAvatar;
    this.ivUserAvatar = ivUserAvatar;
    this.reference = reference;
    this.referenceOne = referenceOne;
    this.referenceTwo = referenceTwo;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only with attachToParent false; a non-null parent lets the inflater build
   * the root's layout params from it while attachToRoot stays false.
   */
  @NonNull
  public static MessageP2pUserSpecialRelationListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_p2p_user_special_relation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageP2pUserSpecialRelationListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Ten lookups run in declaration order and the first null stops the rest, so a later missing
    // id is reported only once all earlier ones are present.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_mine_avatar;
      CircleImageView ivMineAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMineAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.reference;
      View reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.reference_1;
      View referenceOne = ViewBindings.findChildViewById(rootView, id);
      if (referenceOne == null) {
        break missingId;
      }

      id = R.id.reference_2;
      View referenceTwo = ViewBindings.findChildViewById(rootView, id);
      if (referenceTwo == null) {
        break missingId;
      }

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

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which must match the layout's root element.
      return new MessageP2pUserSpecialRelationListItemBinding((ConstraintLayout) rootView, divider,
          ivCover, ivMineAvatar, ivUserAvatar, reference, referenceOne, referenceTwo, tvContent,
          tvName, tvTime);
    }
    // getResourceName gives the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
