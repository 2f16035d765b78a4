/*
 * Binds a question detail entry under a ConstraintLayout root, consisting of a content text view
 * and a nested photo-grid sub-layout. inflate creates the layout and calls bind. bind finds the
 * photo list's root and wraps it with that sub-layout's own binding, then finds the text view,
 * throwing with the resource name of whichever id is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class QuestionDetailContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; the grid's child views are reached through it.
   */
  @NonNull
  public final PhotoGridBinding2 questionPhotoListLatout;

  @NonNull
  public final TextView tvContent;

  private QuestionDetailContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoGridBinding2 questionPhotoListLatout, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.questionPhotoListLatout = questionPhotoListLatout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionDetailContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_detail_content_view_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDetailContentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.question_photo_list_latout;
      // Only presence is checked here; the child is typed by the nested bind on the next line.
      View questionPhotoListLatout = ViewBindings.findChildViewById(rootView, id);
      if (questionPhotoListLatout == null) {
        break missingId;
      }
      // Runs before tv_content is looked up, so an exception from the nested bind is raised even
      // if tv_content is also missing.
      PhotoGridBinding2 binding_questionPhotoList = PhotoGridBinding2.bind(questionPhotoListLatout);

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new QuestionDetailContentItemBinding((ConstraintLayout) rootView,
          binding_questionPhotoList, tvContent);
    }
    // id is either R.id.question_photo_list_latout or R.id.tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
