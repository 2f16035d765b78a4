/*
 * Binds a voice message row: a LinearLayout root with an avatar, an image, unread and voice icons,
 * an inner content layout, a reference view and a time label. inflate builds the row from its list
 * item layout and hands the root to bind. bind resolves the seven children by id in field order
 * before it calls the constructor. A missing child stops binding with a NullPointerException
 * naming it, so a returned binding has no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cybetix.soda.R;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class P2pUserVoiceMessageItemBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a row inflated from a layout with another root class
   * throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final CircleImageView avatar;

  public final ImageView image;

  public final ImageView unreadIcon;

  public final ImageView voiceIcon;

  /**
   * Inner layout found under the id layout; it is a separate view from rootView even though both
   * are LinearLayouts.
   */
  public final LinearLayout contentLayout;

  /**
   * Kept as a plain View, so any widget type under the reference id binds without a cast.
   */
  public final View referenceView;

  public final TextView timeText;

  private P2pUserVoiceMessageItemBinding(LinearLayout rootView,
      CircleImageView avatar, ImageView image, ImageView unreadIcon,
      ImageView voiceIcon, LinearLayout contentLayout,
      View referenceView, TextView timeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.image = image;
    this.unreadIcon = unreadIcon;
    this.voiceIcon = voiceIcon;
    this.contentLayout = contentLayout;
    this.referenceView = referenceView;
    this.timeText = timeText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static P2pUserVoiceMessageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false returns the row's own root rather than parent; parent only gives layout params.
    View root = inflater.inflate(R.layout.message_p2p_user_voice_message_list_item, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static P2pUserVoiceMessageItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order matches field order, so the first missing id in this sequence is the one
      // reported.
      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      ImageView unreadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (unreadIcon == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView voiceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.reference;
      View referenceView = ViewBindings.findChildViewById(rootView, id);
      if (referenceView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new P2pUserVoiceMessageItemBinding((LinearLayout) rootView, avatar, image, unreadIcon,
          voiceIcon, contentLayout, referenceView, timeText);
    }
    // id is the last id tried; for example, a row with every child but tv_time reports tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
