/*
 * Binds the message input bar under a LinearLayout root: an edit field, emoji, sound and send
 * image buttons, a voice button, an emoji picker and a switch panel. inflate builds the layout and
 * calls bind. bind resolves all seven children in a fixed order and returns a holder only when
 * none is missing. There is no one-argument inflate, so callers always state a parent and whether
 * to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.message.widget.MessageP2PEditText;
import cn.com.cybetix.soda.app.widget.EmojiPickerView;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageEditInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnEmoji;

  @NonNull
  public final ImageButton btnSendMessage;

  @NonNull
  public final ImageButton btnSound;

  /**
   * voiceButton is a plain Button, while the other three controls are ImageButtons. The typed
   * lookup is cast at assignment, so a view of another type under btn_voice fails with
   * ClassCastException.
   */
  @NonNull
  public final Button voiceButton;

  @NonNull
  public final MessageP2PEditText contentEdit;

  @NonNull
  public final EmojiPickerView emojiView;

  /**
   * panelRoot is found by R.id.panel_root among the children, so despite its name it is not
   * rootView.
   */
  @NonNull
  public final KPSwitchPanelLinearLayout panelRoot;

  private MessageEditInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnEmoji, @NonNull ImageButton btnSendMessage,
      @NonNull ImageButton btnSound, @NonNull Button voiceButton,
      @NonNull MessageP2PEditText contentEdit, @NonNull EmojiPickerView emojiView,
      @NonNull KPSwitchPanelLinearLayout panelRoot) {
    this.rootView = rootView;
    this.btnEmoji = btnEmoji;
    this.btnSendMessage = btnSendMessage;
    this.btnSound = btnSound;
    this.voiceButton = voiceButton;
    this.contentEdit = contentEdit;
    this.emojiView = emojiView;
    this.panelRoot = panelRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageEditInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent still shapes the root's layout parameters. Attachment happens only through the
    // addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.message_edit_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageEditInputBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // The seven lookups run in the order btn_emoji, btn_send_message, btn_sound, btn_voice,
    // ed_content, emoji_view, panel_root. If only panel_root is absent, six views are found and
    // discarded, and id ends as R.id.panel_root.
    missingId: {
      id = R.id.btn_emoji;
      ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btn_send_message;
      ImageButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.btn_sound;
      ImageButton btnSound = ViewBindings.findChildViewById(rootView, id);
      if (btnSound == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      Button voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = R.id.ed_content;
      MessageP2PEditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.emoji_view;
      EmojiPickerView emojiView = ViewBindings.findChildViewById(rootView, id);
      if (emojiView == null) {
        break missingId;
      }

      id = R.id.panel_root;
      KPSwitchPanelLinearLayout panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }

      return new MessageEditInputBinding((LinearLayout) rootView, btnEmoji, btnSendMessage,
          btnSound, voiceButton, contentEdit, emojiView, panelRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
