/*
 * View binding whose only field is the inflated root itself. Callers reach the column directly
 * through that field or through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.com.cybetix.soda.R;

/** Binding for activity_story_edit_photo: one column, root_view, that the editor's widgets go into. */
public final class ActivityStoryEditPhotoBinding implements ViewBinding {
  /**
   * The root is public as well as returned by getRoot, so callers can add views to it directly.
   */
  public final LinearLayout rootView;

  private ActivityStoryEditPhotoBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, and the cast needs a LinearLayout root.
    return new ActivityStoryEditPhotoBinding((LinearLayout) inflater.inflate(R.layout.activity_story_edit_photo, null, false));
  }
}
