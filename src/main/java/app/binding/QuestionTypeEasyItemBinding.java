/*
 * Binds a question list item under a LinearLayout root that embeds a question sub-layout plus two
 * text views and an underline view. inflate creates the item unattached, adds it to the parent on
 * request, and calls bind. bind wraps the sub-layout's root with its own binding first, then finds
 * the remaining three children, throwing with the first missing resource name.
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

public final class QuestionTypeEasyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the child with id question_detail.
   */
  @NonNull
  public final QuestionItemBinding questionDetail;

  @NonNull
  public final TextView tvHardDes;

  @NonNull
  public final TextView tvHardLeave;

  /**
   * Held as a plain View; the lookup does not constrain its widget type.
   */
  @NonNull
  public final View vUnderLine;

  private QuestionTypeEasyItemBinding(@NonNull LinearLayout rootView,
      @NonNull QuestionItemBinding questionDetail, @NonNull TextView tvHardDes,
      @NonNull TextView tvHardLeave, @NonNull View vUnderLine) {
    this.rootView = rootView;
    this.questionDetail = questionDetail;
    this.tvHardDes = tvHardDes;
    this.tvHardLeave = tvHardLeave;
    this.vUnderLine = vUnderLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionTypeEasyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_question_type_easy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionTypeEasyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.question_detail;
      View questionDetail = ViewBindings.findChildViewById(rootView, id);
      if (questionDetail == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates directly and bypasses the missing-id
      // message below.
      QuestionItemBinding binding_questionDetail = QuestionItemBinding.bind(questionDetail);

      id = R.id.tv_hard_des;
      TextView tvHardDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHardDes == null) {
        break missingId;
      }

      id = R.id.tv_hard_leave;
      TextView tvHardLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvHardLeave == null) {
        break missingId;
      }

      id = R.id.v_under_line;
      View vUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (vUnderLine == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new QuestionTypeEasyItemBinding((LinearLayout) rootView, binding_questionDetail,
          tvHardDes, tvHardLeave, vUnderLine);
    }
    // For instance, with question_detail and tv_hard_des present but tv_hard_leave missing, id is
    // R.id.tv_hard_leave and v_under_line is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
