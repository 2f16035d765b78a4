/*
 * Binds the question_main_1_list_item layout, whose ConstraintLayout root holds a more label with
 * an arrow image, a RecyclerView and title and content text views. inflate builds the root and
 * passes it to bind, which finds btn_more, iv_arrow_more, recycler_view, tv_content and tv_title
 * in that order and throws naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuestionMainListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView, not a Button, despite the btn_ prefix of its id; bind casts to TextView to match.
   */
  @NonNull
  public final TextView btnMore;

  @NonNull
  public final ImageView ivArrowMore;

  /**
   * Only the view is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private QuestionMainListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMore,
      @NonNull ImageView ivArrowMore, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.ivArrowMore = ivArrowMore;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionMainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the item's own root; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.question_main_1_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionMainListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // The first null stops the search: with btn_more and iv_arrow_more present but recycler_view
    // absent, id is R.id.recycler_view at the break and the two text views are not checked.
    missingId: {
      id = R.id.btn_more;
      TextView btnMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iv_arrow_more;
      ImageView ivArrowMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMore == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field is non-null; the root cast
      // fails if the root is not a ConstraintLayout.
      return new QuestionMainListItemBinding((ConstraintLayout) rootView, btnMore, ivArrowMore,
          recyclerView, tvContent, tvTitle);
    }
    // The leftover id is expanded with getResourceName so the message names the missing view by
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
