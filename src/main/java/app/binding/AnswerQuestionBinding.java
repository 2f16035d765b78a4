/*
 * Binds an answer-question item whose root is a linear layout holding three included sub-layouts
 * and one text view. inflate always inflates detached, adds the root to the parent itself when
 * asked, and then calls bind. bind finds each child by id, wraps the three included views in their
 * own binding classes and builds the instance. A failure at any step ends in a
 * NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class AnswerQuestionBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed bindings for included sub-layouts; each one is created by calling that class's bind on
   * the child view found under its include id.
   */
  public final QuestionDetailButtonItemBinding questionButtonListLayout;

  public final QuestionDetailProfileViewListItemBinding questionProfileLayout;

  public final QuestionDetailTitleItemBinding questionTitleLayout;

  public final TextView allAnswer;

  private AnswerQuestionBinding(LinearLayout rootView,
      QuestionDetailButtonItemBinding questionButtonListLayout,
      QuestionDetailProfileViewListItemBinding questionProfileLayout,
      QuestionDetailTitleItemBinding questionTitleLayout, TextView allAnswer) {
    this.rootView = rootView;
    this.questionButtonListLayout = questionButtonListLayout;
    this.questionProfileLayout = questionProfileLayout;
    this.questionTitleLayout = questionTitleLayout;
    this.allAnswer = allAnswer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AnswerQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the layout's root parameters can be resolved; attaching happens
    // on the next lines, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_answer_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AnswerQuestionBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.question_button_list_layout;
      View questionButtonListLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionButtonListLayout == null) {
        break missingId;
      }
      // Each included view is bound right after it is found, so a failure inside the nested bind
      // surfaces before the later ids are even looked up.
      QuestionDetailButtonItemBinding binding_questionButtonListLayout = QuestionDetailButtonItemBinding.bind(questionButtonListLayout);

      id = R.id.question_profile_layout;
      View questionProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionProfileLayout == null) {
        break missingId;
      }
      QuestionDetailProfileViewListItemBinding binding_questionProfileLayout = QuestionDetailProfileViewListItemBinding.bind(questionProfileLayout);

      id = R.id.question_title_layout;
      View questionTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionTitleLayout == null) {
        break missingId;
      }
      QuestionDetailTitleItemBinding binding_questionTitleLayout = QuestionDetailTitleItemBinding.bind(questionTitleLayout);

      id = R.id.tv_all_answer;
      TextView allAnswer = ViewBindings.findChildViewById(rootView, id);
      if (allAnswer == null) {
        break missingId;
      }

      return new AnswerQuestionBinding((LinearLayout) rootView, binding_questionButtonListLayout,
          binding_questionProfileLayout, binding_questionTitleLayout, allAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
