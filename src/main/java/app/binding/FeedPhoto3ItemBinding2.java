/*
 * Binds an already inflated row holding three ScaleImageView children, looked up by ids iv_photo_1
 * to iv_photo_3, and returns them together with the root LinearLayout. No inflate method exists
 * here, so the caller must inflate the layout and pass its root to bind. The first missing child
 * stops the lookups and raises a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class FeedPhoto3ItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleImageView photo1;

  @NonNull
  public final ScaleImageView photo2;

  @NonNull
  public final ScaleImageView photo3;

  @NonNull
  public final LinearLayout photoContainer;

  private FeedPhoto3ItemBinding2(@NonNull LinearLayout rootView, @NonNull ScaleImageView photo1,
      @NonNull ScaleImageView photo2, @NonNull ScaleImageView photo3,
      @NonNull LinearLayout photoContainer) {
    this.rootView = rootView;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.photoContainer = photoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhoto3ItemBinding2 bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_photo_1;
      ScaleImageView photo1 = ViewBindings.findChildViewById(rootView, id);
      if (photo1 == null) {
        break missingId;
      }

      id = R.id.iv_photo_2;
      ScaleImageView photo2 = ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.iv_photo_3;
      ScaleImageView photo3 = ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      // photoContainer is the root itself, taken by cast because the child lookup does not match
      // the root view; a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout photoContainer = (LinearLayout) rootView;

      return new FeedPhoto3ItemBinding2((LinearLayout) rootView, photo1, photo2, photo3,
          photoContainer);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
