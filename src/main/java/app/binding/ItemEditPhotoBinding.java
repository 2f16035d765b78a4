/*
 * Binds the photo-edit list item: a RelativeLayout root holding a delete image, a scalable photo
 * view, and up and down text buttons. inflate creates the tree from item_edit_photo, and bind
 * resolves the four children by id in order. bind throws on the first missing child, so callers
 * get either a fully populated binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundTextView;
import cn.com.cybetix.soda.app.widget.WeightSubsamplingScaleImageView;

public final class ItemEditPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  /**
   * The photo view comes from iv_photo_edit and must be a WeightSubsamplingScaleImageView; another
   * type throws ClassCastException at the lookup.
   */
  @NonNull
  public final WeightSubsamplingScaleImageView photoEdit;

  @NonNull
  public final RoundTextView moveDownButton;

  @NonNull
  public final RoundTextView moveUpButton;

  private ItemEditPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteButton,
      @NonNull WeightSubsamplingScaleImageView photoEdit, @NonNull RoundTextView moveDownButton,
      @NonNull RoundTextView moveUpButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.photoEdit = photoEdit;
    this.moveDownButton = moveDownButton;
    this.moveUpButton = moveUpButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached. attachToParent true
    // then adds it explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditPhotoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order delete, photo, move down, move up. Only the first absent id is
      // reported, and later ids are not checked.
      id = R.id.iv_delete;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.iv_photo_edit;
      WeightSubsamplingScaleImageView photoEdit = ViewBindings.findChildViewById(rootView, id);
      if (photoEdit == null) {
        break missingId;
      }

      id = R.id.tv_move_down;
      RoundTextView moveDownButton = ViewBindings.findChildViewById(rootView, id);
      if (moveDownButton == null) {
        break missingId;
      }

      id = R.id.tv_move_up;
      RoundTextView moveUpButton = ViewBindings.findChildViewById(rootView, id);
      if (moveUpButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root type throws ClassCastException after
      // all four children were found.
      return new ItemEditPhotoBinding((RelativeLayout) rootView, deleteButton, photoEdit,
          moveDownButton, moveUpButton);
    }
    // Example: if iv_delete is present but iv_photo_edit is not, id holds R.id.iv_photo_edit when
    // the break lands here, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
