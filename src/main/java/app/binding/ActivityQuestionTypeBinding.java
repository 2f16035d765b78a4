/*
 * Wraps the question-type screen layout, a LinearLayout root holding a RecyclerView and an
 * included title bar, and exposes those children as final fields. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or pass an already
 * inflated root straight to bind. bind resolves every child before it builds the instance, so a
 * returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityQuestionTypeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the incoming view to LinearLayout,
   * so a root of any other class fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final RecyclerView questionTypeList;

  public final TitleBarBinding titleLayout;

  private ActivityQuestionTypeBinding(LinearLayout rootView,
      RecyclerView questionTypeList, TitleBarBinding titleLayout) {
    this.rootView = rootView;
    this.questionTypeList = questionTypeList;
    this.titleLayout = titleLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityQuestionTypeBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityQuestionTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root; with true it would return
    // parent, and bind would search the wrong view. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_question_type, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityQuestionTypeBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.rv_question_type;
      RecyclerView questionTypeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (questionTypeList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only once title_layout is known to exist; the nested bind then checks the title bar's
      // own children and may throw for them.
      TitleBarBinding binding_titleLayout = TitleBarBinding.bind(titleLayout);

      return new ActivityQuestionTypeBinding((LinearLayout) rootView, questionTypeList,
          binding_titleLayout);
    }
    // id still holds the last id tried; for a root with the list but no title bar, the message
    // names title_layout in its full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
