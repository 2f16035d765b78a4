/*
 * Binds a ConstraintLayout-rooted view holding an icon, a progress bar, a RecyclerView, two text
 * views and a generic layout view. Only bind is offered, so the view tree must already exist. bind
 * resolves six ids in alphabetical order and either returns a binding with every field set or
 * throws naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class LoadingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView icon;

  /**
   * Kept as a plain View, so any widget under the layout id is accepted with no type check.
   */
  @NonNull
  public final View layout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tagText;

  private LoadingListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentText,
      @NonNull ImageView icon, @NonNull View layout, @NonNull ProgressBar loading,
      @NonNull RecyclerView recyclerView, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.icon = icon;
    this.layout = layout;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Order is iv_icon, layout, loading, recycler_view, tv_content, tv_tag; if loading and tv_tag
    // are both absent, loading is reached first and is the one named.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The tv_content id feeds contentText; the constructor takes it second although it is looked
      // up fifth.
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      return new LoadingListBinding((ConstraintLayout) rootView, contentText, icon, layout, loading,
          recyclerView, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
