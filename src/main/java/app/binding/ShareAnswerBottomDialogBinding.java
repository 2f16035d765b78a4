/*
 * Wraps the tree inflated from R.layout.share_answer_bottom_dialog, a LinearLayout root. It holds
 * an input text, an OK frame, a forward layout, a nested share-dialog sub-tree, and answer,
 * question-title and title texts. inflate, directly or through its one-argument form, creates the
 * tree and passes it to bind. bind resolves each child by id in a fixed order and wraps the
 * share_dialog view with ShareBottomDialogBinding.bind. It constructs the object only when every
 * step succeeds, and otherwise throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareAnswerBottomDialogBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by et_input and held as a TextView, so any TextView subclass at that id passes the cast.
   */
  @NonNull
  public final TextView etInput;

  @NonNull
  public final FrameLayout flOk;

  @NonNull
  public final LinearLayout llForwardLayout;

  /**
   * Holds a binding object for the share_dialog sub-tree, not a View. Its own views are reached
   * through ShareBottomDialogBinding.
   */
  @NonNull
  public final ShareBottomDialogBinding shareDialog;

  @NonNull
  public final TextView tvAnswerContent;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvTitle;

  private ShareAnswerBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etInput, @NonNull FrameLayout flOk,
      @NonNull LinearLayout llForwardLayout, @NonNull ShareBottomDialogBinding shareDialog,
      @NonNull TextView tvAnswerContent, @NonNull TextView tvQuestionTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flOk = flOk;
    this.llForwardLayout = llForwardLayout;
    this.shareDialog = shareDialog;
    this.tvAnswerContent = tvAnswerContent;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareAnswerBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The tree then gets no parent layout params and must
    // be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareAnswerBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only provides layout params. Adding is done below if requested.
    View root = inflater.inflate(R.layout.share_answer_bottom_dialog, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareAnswerBottomDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.et_input;
      TextView etInput = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_ok;
      FrameLayout flOk = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flOk == null) {
        break missingId;
      }

      id = R.id.ll_forward_layout;
      LinearLayout llForwardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llForwardLayout == null) {
        break missingId;
      }

      id = R.id.share_dialog;
      // Kept as a plain View and handed to ShareBottomDialogBinding.bind, which yields the wrapper
      // stored in shareDialog.
      View shareDialog = ViewBindings.findChildViewById(rootView, id);
      if (shareDialog == null) {
        break missingId;
      }
      // Runs before tv_answer_content is checked. Any exception from this nested bind propagates
      // as is and leaves the three remaining text ids unchecked.
      ShareBottomDialogBinding binding_shareDialog = ShareBottomDialogBinding.bind(shareDialog);

      id = R.id.tv_answer_content;
      TextView tvAnswerContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerContent == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      TextView tvQuestionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Receives the nested binding rather than the raw share_dialog view. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new ShareAnswerBottomDialogBinding((LinearLayout) rootView, etInput, flOk,
          llForwardLayout, binding_shareDialog, tvAnswerContent, tvQuestionTitle, tvTitle);
    }
    // With et_input and fl_ok present but ll_forward_layout absent, id is R.id.ll_forward_layout,
    // so the message names it and the nested bind never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
