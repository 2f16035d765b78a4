/*
 * Holds typed references to the views of the question_friend_search_list_item layout, whose root
 * is a ConstraintLayout. inflate builds the tree from that layout, optionally adds it to a parent,
 * and passes its root to bind. bind finds four views by id in a fixed order, then takes the root
 * as container. It throws a NullPointerException naming the first id that is absent. Only the
 * three-argument inflate is offered, so callers always give the parent and say whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuestionFriendSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout container;

  private QuestionFriendSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClear, @NonNull EditText edSearch, @NonNull ImageView ivIcon,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.edSearch = edSearch;
    this.ivIcon = ivIcon;
    this.progressBar = progressBar;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionFriendSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and attaching happens below; a
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.question_friend_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionFriendSearchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in the order btn_clear, ed_search, iv_icon, progress_bar; if ed_search is
    // missing, iv_icon and progress_bar go unchecked and the message names ed_search.
    missingId: {
      id = R.id.btn_clear;
      TextView btnClear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.ed_search;
      EditText edSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // container is the root itself, cast without a lookup, so it and getRoot() return the same
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new QuestionFriendSearchItemBinding((ConstraintLayout) rootView, btnClear, edSearch,
          ivIcon, progressBar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
