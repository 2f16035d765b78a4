/*
 * Binds a search panel rooted at a ConstraintLayout: an input field, an icon, a progress bar, a
 * result list, two labels, a divider and a clear control. Only bind exists, so a caller passes an
 * already-inflated root. bind checks eight IDs in order and throws for the first one missing;
 * otherwise it returns a holder whose fields point into that tree.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view found with ID btn_clear, typed as a TextView; no view is looked up by a title
   * ID.
   */
  @NonNull
  public final TextView title;

  /**
   * Typed as a plain View, so any view class with ID divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * From ID ed_search.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  private SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull View divider, @NonNull EditText searchInput, @NonNull ImageView icon,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView content, @NonNull TextView name) {
    this.rootView = rootView;
    this.title = title;
    this.divider = divider;
    this.searchInput = searchInput;
    this.icon = icon;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.content = content;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The first lookup uses btn_clear and stores the result as title. The generic result is
      // checked against TextView on assignment, so a view of another class here fails with
      // ClassCastException rather than with a missing-ID error.
      id = R.id.btn_clear;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ed_search;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Every argument is non-null by the time construction is reached, since each null result has
      // already left the block.
      return new SearchListBinding((ConstraintLayout) rootView, title, divider, searchInput, icon,
          progressBar, recyclerView, content, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
