/*
 * Binds a search result list item into eight typed views under a ConstraintLayout root. bind looks
 * ids up in alphabetical order, which differs from both the field order and the constructor order.
 * Several fields also drop the id's prefix, so each field must be matched to its id in the lookup
 * block. A single missing id ends the whole bind with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleFrameLayout;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchFeedGameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ScaleFrameLayout layout;

  @NonNull
  public final TextView name;

  /**
   * photo comes from iv_photo and grade below from tv_grade, while tvTip keeps its id's prefix.
   */
  @NonNull
  public final ScaleImageView photo;

  @NonNull
  public final TextView grade;

  @NonNull
  public final LinearLayout tvTip;

  /**
   * The constructor takes views in field order (content, count, desc, layout, name, photo, grade,
   * tvTip), not lookup order; five parameters are TextView, so a wrong position still compiles.
   */
  private SearchFeedGameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull TextView count, @NonNull TextView desc,
      @NonNull ScaleFrameLayout layout, @NonNull TextView name, @NonNull ScaleImageView photo,
      @NonNull TextView grade, @NonNull LinearLayout tvTip) {
    this.rootView = rootView;
    this.content = content;
    this.count = count;
    this.desc = desc;
    this.layout = layout;
    this.name = name;
    this.photo = photo;
    this.grade = grade;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFeedGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; addView below is the only way the view is attached, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.search_feed_game_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFeedGameItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_photo;
      // Looked up first because iv_photo sorts before the other ids; if it is absent the error
      // names iv_photo even when later ids are also missing.
      ScaleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.layout;
      ScaleFrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      LinearLayout tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eight children are found, so a wrong root
      // type shows up as ClassCastException, never as a missing-view error.
      return new SearchFeedGameItemBinding((ConstraintLayout) rootView, content, count, desc,
          layout, name, photo, grade, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
