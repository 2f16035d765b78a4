/*
 * Looks up five children of a sent voice message row in a fixed order and stores them as typed
 * fields. Both inflate overloads end in bind, so every construction path runs the same checks. A
 * missing child stops the lookups and is reported by its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * Holds the views of message_p2p_my_voice_message_list_item, a voice message the user sent.
 */
public final class MessageP2pMyVoiceMessageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTagIcon;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ProgressBar loading;

  /**
   * Typed as View, so any view class with id reference satisfies bind.
   */
  @NonNull
  public final View reference;

  @NonNull
  public final TextView tvTime;

  private MessageP2pMyVoiceMessageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTagIcon, @NonNull ImageView ivVoice, @NonNull ProgressBar loading,
      @NonNull View reference, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
    this.ivVoice = ivVoice;
    this.loading = loading;
    this.reference = reference;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageP2pMyVoiceMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a detached row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageP2pMyVoiceMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_p2p_my_voice_message_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageP2pMyVoiceMessageListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it points at the failing one: with
    // iv_tag_icon and iv_voice present but loading absent, the message names loading.
    missingId: {
      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }
      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }
      id = R.id.loading;
      // The generic lookup casts to ProgressBar at this assignment; a view of another class with
      // this id throws ClassCastException.
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.reference;
      View reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      // Reached only when all five lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new MessageP2pMyVoiceMessageListItemBinding((LinearLayout) rootView, ivTagIcon,
          ivVoice, loading, reference, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
