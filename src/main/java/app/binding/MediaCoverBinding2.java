/*
 * Gives typed access to a media cover under a ConstraintLayout root, made of a scalable cover
 * image and two decorative image layers, a background and a foreground. Only bind is offered, so
 * the layout must already exist. bind checks the three children in order and throws naming the
 * first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class MediaCoverBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScaleImageView cover;

  @NonNull
  public final ImageView mediaCoverBg;

  @NonNull
  public final ImageView mediaCoverForeBg;

  /**
   * Private so that instances come only from bind, which returns one only after all three image
   * fields were found.
   */
  private MediaCoverBinding2(@NonNull ConstraintLayout rootView, @NonNull ScaleImageView cover,
      @NonNull ImageView mediaCoverBg, @NonNull ImageView mediaCoverForeBg) {
    this.rootView = rootView;
    this.cover = cover;
    this.mediaCoverBg = mediaCoverBg;
    this.mediaCoverForeBg = mediaCoverForeBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaCoverBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The album list item binding uses the same cover id, but each binding searches only under
      // its own root.
      id = R.id.iv_cover;
      ScaleImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.media_cover_bg;
      ImageView mediaCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (mediaCoverBg == null) {
        break missingId;
      }

      id = R.id.media_cover_fore_bg;
      ImageView mediaCoverForeBg = ViewBindings.findChildViewById(rootView, id);
      if (mediaCoverForeBg == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a ConstraintLayout.
      return new MediaCoverBinding2((ConstraintLayout) rootView, cover, mediaCoverBg,
          mediaCoverForeBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
