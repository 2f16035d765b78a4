/*
 * Binds the message_p2p_activity layout, whose root is a SodaSwipeBackLayout, to typed fields for
 * its title bar, back and OK buttons, input panel, an inner KPSwitchRootLinearLayout and three
 * ViewStubs. The one-argument inflate forwards to the three-argument form, which inflates and then
 * calls bind. bind checks nine IDs in a fixed order, stops at the first absent one, and reports
 * that ID's resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.message.widget.MessageEditInputPanel;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

public final class MessageP2pActivityBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnOk;

  /**
   * ViewStub fields hold the stub itself; inflating a stub replaces it in the hierarchy, so the
   * inflated content has to be taken from the stub's inflate() return value rather than from this
   * field.
   */
  @NonNull
  public final ViewStub dataViewStub;

  @NonNull
  public final MessageEditInputPanel messageInputPanel;

  @NonNull
  public final ViewStub replyViewStub;

  /**
   * Found by R.id.root_view below the outer root, so this is a different object from rootView,
   * which is what getRoot returns.
   */
  @NonNull
  public final KPSwitchRootLinearLayout rootView1;

  @NonNull
  public final ViewStub strangerViewStub;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  private MessageP2pActivityBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnOk, @NonNull ViewStub dataViewStub,
      @NonNull MessageEditInputPanel messageInputPanel, @NonNull ViewStub replyViewStub,
      @NonNull KPSwitchRootLinearLayout rootView1, @NonNull ViewStub strangerViewStub,
      @NonNull FrameLayout titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.dataViewStub = dataViewStub;
    this.messageInputPanel = messageInputPanel;
    this.replyViewStub = replyViewStub;
    this.rootView1 = rootView1;
    this.strangerViewStub = strangerViewStub;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageP2pActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not turned into LayoutParams at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageP2pActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_p2p_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageP2pActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last ID looked up, so when a lookup fails and control breaks out of this block,
    // the message names exactly that view; for example, if btn_ok is absent, id still equals
    // R.id.btn_ok at the break.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.data_view_stub;
      ViewStub dataViewStub = ViewBindings.findChildViewById(rootView, id);
      if (dataViewStub == null) {
        break missingId;
      }

      id = R.id.message_input_panel;
      MessageEditInputPanel messageInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (messageInputPanel == null) {
        break missingId;
      }

      id = R.id.reply_view_stub;
      ViewStub replyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (replyViewStub == null) {
        break missingId;
      }

      id = R.id.root_view;
      KPSwitchRootLinearLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.stranger_view_stub;
      ViewStub strangerViewStub = ViewBindings.findChildViewById(rootView, id);
      if (strangerViewStub == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root view is not a SodaSwipeBackLayout.
      return new MessageP2pActivityBinding((SodaSwipeBackLayout) rootView, btnBack, btnOk,
          dataViewStub, messageInputPanel, replyViewStub, rootView1, strangerViewStub, titleBar,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
