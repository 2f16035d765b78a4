/*
 * Binds a screen layout with a title bar holding back and ok controls, a check box, a text input,
 * an error text, and question and answer texts. inflate creates the layout, and bind looks up all
 * ten children before the constructor stores them as final fields. Each child is required, so a
 * returned binding has no null field. The one-argument inflate is for a root created with no
 * parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForwardAnswerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Declared as a TextView, not a Button, because bind casts the btn_ok child to TextView; fl_ok
   * is held separately as okLayout.
   */
  @NonNull
  public final TextView okButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText input;

  @NonNull
  public final FrameLayout okLayout;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView answerContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView title;

  private ForwardAnswerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView okButton, @NonNull CheckBox checkBox,
      @NonNull EditText input, @NonNull FrameLayout okLayout, @NonNull FrameLayout titleBar,
      @NonNull TextView answerContent, @NonNull TextView tvError,
      @NonNull TextView questionTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.okButton = okButton;
    this.checkBox = checkBox;
    this.input = input;
    this.okLayout = okLayout;
    this.titleBar = titleBar;
    this.answerContent = answerContent;
    this.tvError = tvError;
    this.questionTitle = questionTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is
   * attached nowhere; the caller must place the returned root itself.
   */
  @NonNull
  public static ForwardAnswerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardAnswerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A true attachToParent is handled by addView below, so the
    // returned binding always wraps the inflated layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_forward_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in declaration order, and the first null one ends the block with its id
   * reported. The root is cast only at the end, so a wrong root type surfaces as
   * ClassCastException only after all ten children were found.
   */
  @NonNull
  public static ForwardAnswerActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView okButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.cb_check_box;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // input must be an EditText. A view of another type under et_input throws
      // ClassCastException, not the missing-view error.
      id = R.id.et_input;
      EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.fl_ok;
      FrameLayout okLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (okLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_answer_content;
      TextView answerContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answerContent == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      TextView questionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ForwardAnswerActivityBinding((LinearLayout) rootView, backButton, okButton,
          checkBox, input, okLayout, titleBar, answerContent, tvError, questionTitle, title);
    }
    // id holds the last constant assigned before the break, for example tv_error when that view is
    // absent. getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
