package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * Three fields are nested bindings built from sub-views, so one bind call validates the whole item
 * tree down to their children.
 */
public final class AnswerQuestionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final QuestionButtonListBinding questionButtons;

  public final QuestionProfileBinding questionProfile;

  public final QuestionTitleBinding questionTitle;

  public final TextView allAnswer;

  private AnswerQuestionBinding(LinearLayout rootView,
      QuestionButtonListBinding questionButtons, QuestionProfileBinding questionProfile,
      QuestionTitleBinding questionTitle, TextView allAnswer) {
    this.rootView = rootView;
    this.questionButtons = questionButtons;
    this.questionProfile = questionProfile;
    this.questionTitle = questionTitle;
    this.allAnswer = allAnswer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AnswerQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_answer_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each nested binding is built right after its view is found. A child missing inside
   * question_button_list_layout is therefore reported before question_profile_layout or
   * tv_all_answer are even looked up.
   */
  public static AnswerQuestionBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.question_button_list_layout;
      View questionButtons = ViewBindings.findChildViewById(rootView, id);
      if (questionButtons == null) {
        break missingId;
      }
      // A failure inside this nested bind throws its own exception naming an id from that
      // sub-layout, not from this one.
      QuestionButtonListBinding binding_questionButtons = QuestionButtonListBinding.bind(questionButtons);

      id = R.id.question_profile_layout;
      View questionProfile = ViewBindings.findChildViewById(rootView, id);
      if (questionProfile == null) {
        break missingId;
      }
      QuestionProfileBinding binding_questionProfile = QuestionProfileBinding.bind(questionProfile);

      id = R.id.question_title_layout;
      View questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }
      QuestionTitleBinding binding_questionTitle = QuestionTitleBinding.bind(questionTitle);

      id = R.id.tv_all_answer;
      TextView allAnswer = ViewBindings.findChildViewById(rootView, id);
      if (allAnswer == null) {
        break missingId;
      }

      // The nested bindings are stored as built; their views stay children of this root.
      return new AnswerQuestionBinding((LinearLayout) rootView, binding_questionButtons,
          binding_questionProfile, binding_questionTitle, allAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
