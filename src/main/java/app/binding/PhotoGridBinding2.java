package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoGridBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the passed view once and uses that reference for both.
   */
  public final ConstraintLayout container;

  public final ImageView photo1;

  public final ImageView photo2;

  public final ImageView photo3;

  public final ImageView photo4;

  public final ImageView photo5;

  public final ImageView photo6;

  private PhotoGridBinding2(ConstraintLayout rootView, ConstraintLayout container,
      ImageView photo1, ImageView photo2, ImageView photo3, ImageView photo4, ImageView photo5,
      ImageView photo6) {
    this.rootView = rootView;
    this.container = container;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.photo4 = photo4;
    this.photo5 = photo5;
    this.photo6 = photo6;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PhotoGridBinding2 bind(View view) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if all six photos exist.
      ConstraintLayout container = (ConstraintLayout) view;
      Object photo1 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.iv_photo_1);
      if (photo1== null) break missingId;
      Object photo2 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.iv_photo_2);
      if (photo2== null) break missingId;
      Object photo3 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.iv_photo_3);
      if (photo3== null) break missingId;
      Object photo4 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.iv_photo_4);
      if (photo4== null) break missingId;
      Object photo5 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.iv_photo_5);
      if (photo5== null) break missingId;
      Object photo6 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.iv_photo_6);
      // Example: if photos 1 to 5 are found and iv_photo_6 is not, id was last set to
      // R.id.iv_photo_6 and the error names it.
      if (photo6== null) break missingId;
      return new PhotoGridBinding2(container, container, (ImageView) photo1, (ImageView) photo2, (ImageView) photo3, (ImageView) photo4, (ImageView) photo5, (ImageView) photo6);
    }
    // A required view is missing; report its ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
