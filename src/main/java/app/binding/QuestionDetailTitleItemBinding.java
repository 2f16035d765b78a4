/*
 * Binds the layout question_detail_title_view_list_item, whose root is itself the title TextView,
 * so no child lookups are needed and both fields refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.cybetix.soda.R;

public final class QuestionDetailTitleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final TextView title;

  private QuestionDetailTitleItemBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionDetailTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_detail_title_view_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDetailTitleItemBinding bind(@NonNull View rootView) {
    // An explicit null guard, since no child lookup would otherwise fail; the exception message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a TextView, such as when a layout wraps the
    // text in a container.
    TextView title = (TextView) rootView;

    return new QuestionDetailTitleItemBinding((TextView) rootView, title);
  }
}
