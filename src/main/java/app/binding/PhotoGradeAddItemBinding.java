/*
 * Binds a list item whose entire layout is one scale image view, which serves as both the root and
 * the photo field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class PhotoGradeAddItemBinding implements ViewBinding {
  private final ScaleImageView rootView;

  public final ScaleImageView photo;

  private PhotoGradeAddItemBinding(ScaleImageView rootView, ScaleImageView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  public ScaleImageView getRoot() {
    return rootView;
  }

  public static PhotoGradeAddItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_media_grade_add_photo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoGradeAddItemBinding bind(View rootView) {
    // No id lookup takes place, so a null root is caught here rather than by a missing-id message;
    // the cast below throws ClassCastException when the root is not a ScaleImageView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ScaleImageView photo = (ScaleImageView) rootView;

    return new PhotoGradeAddItemBinding((ScaleImageView) rootView, photo);
  }
}
