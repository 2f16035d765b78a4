/*
 * Binds the item_question_type_hard layout: a nested question section wrapped in
 * QuestionItemBinding, two text views and an underline view under a LinearLayout root. Both
 * inflate overloads end in bind. bind resolves the nested section first and then the three plain
 * views, building the holder only when all are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class HardQuestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the view found under question_detail; that section's children are reached through this
   * binding.
   */
  @NonNull
  public final QuestionItemBinding questionDetail;

  @NonNull
  public final TextView hardDesText;

  @NonNull
  public final TextView hardLeaveText;

  @NonNull
  public final View underline;

  private HardQuestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull QuestionItemBinding questionDetail, @NonNull TextView hardDesText,
      @NonNull TextView hardLeaveText, @NonNull View underline) {
    this.rootView = rootView;
    this.questionDetail = questionDetail;
    this.hardDesText = hardDesText;
    this.hardLeaveText = hardLeaveText;
    this.underline = underline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HardQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HardQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attachment is done by hand below, so a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_question_type_hard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HardQuestionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.question_detail;
      View questionDetail = ViewBindings.findChildViewById(rootView, id);
      if (questionDetail == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked. If it throws, this method stops
      // there and none of tv_hard_des, tv_hard_leave or v_under_line is looked up.
      QuestionItemBinding binding_questionDetail = QuestionItemBinding.bind(questionDetail);

      id = R.id.tv_hard_des;
      TextView hardDesText = ViewBindings.findChildViewById(rootView, id);
      if (hardDesText == null) {
        break missingId;
      }

      id = R.id.tv_hard_leave;
      TextView hardLeaveText = ViewBindings.findChildViewById(rootView, id);
      if (hardLeaveText == null) {
        break missingId;
      }

      id = R.id.v_under_line;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      return new HardQuestionItemBinding((LinearLayout) rootView, binding_questionDetail,
          hardDesText, hardLeaveText, underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
