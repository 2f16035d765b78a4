/*
 * Binds message_p2p_user_meet_message_list_item, a ConstraintLayout row holding an avatar, a
 * button, three icons, a background image, several text views and an inner RoundConstraintLayout.
 * inflate creates the tree and passes it to bind. bind resolves every child by ID in a fixed order
 * and returns a binding only when all are found. The first absent ID stops binding and is reported
 * by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageP2pUserMeetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under R.id.avatar must be a CircleImageView, since the found view is assigned to this
   * type in bind.
   */
  @NonNull
  public final CircleImageView avatar;

  /**
   * Bound to btn_ok. Several field names differ from their IDs (addressIcon/iv_address,
   * dateIcon/iv_date, moreIcon/iv_more, content/tv_content, name/tv_name), so search by ID when
   * editing the layout.
   */
  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final ImageView moreIcon;

  /**
   * A child found under R.id.layout and typed RoundConstraintLayout. It is a different object from
   * the ConstraintLayout root returned by getRoot().
   */
  @NonNull
  public final RoundConstraintLayout layout;

  @NonNull
  public final TextView reference;

  /**
   * Maps to reference_1 and is a separate view from reference.
   */
  @NonNull
  public final TextView reference1;

  @NonNull
  public final ImageView textBackground;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvTitle;

  private MessageP2pUserMeetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull Button okButton, @NonNull ImageView addressIcon,
      @NonNull ImageView dateIcon, @NonNull ImageView moreIcon,
      @NonNull RoundConstraintLayout layout, @NonNull TextView reference,
      @NonNull TextView reference1, @NonNull ImageView textBackground, @NonNull TextView tvAddress,
      @NonNull TextView content, @NonNull TextView tvDate, @NonNull TextView name,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.okButton = okButton;
    this.addressIcon = addressIcon;
    this.dateIcon = dateIcon;
    this.moreIcon = moreIcon;
    this.layout = layout;
    this.reference = reference;
    this.reference1 = reference1;
    this.textBackground = textBackground;
    this.tvAddress = tvAddress;
    this.content = content;
    this.tvDate = tvDate;
    this.name = name;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageP2pUserMeetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. parent must be
    // non-null if attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.message_p2p_user_meet_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageP2pUserMeetItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so a break leaves it on the missing view. For example, if
    // iv_more is absent, avatar, btn_ok, iv_address and iv_date are found, id is R.id.iv_more at
    // the break, and the nine lookups after it never run.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.iv_date;
      ImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      RoundConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.reference;
      TextView reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.reference_1;
      TextView reference1 = ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.text_background;
      ImageView textBackground = ViewBindings.findChildViewById(rootView, id);
      if (textBackground == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new MessageP2pUserMeetItemBinding((ConstraintLayout) rootView, avatar, okButton,
          addressIcon, dateIcon, moreIcon, layout, reference, reference1, textBackground, tvAddress,
          content, tvDate, name, tvTitle);
    }
    // Reached only through a break; id holds the first ID in lookup order that had no matching
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
