/*
 * Holds typed references into a media cover layout under a ConstraintLayout root: a cover image,
 * two background images, and a FrameLayout with id reference. Only bind is offered, so the root
 * must be inflated elsewhere and passed in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class MediaCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView mediaCoverBg;

  @NonNull
  public final ImageView mediaCoverForeBg;

  @NonNull
  public final FrameLayout reference;

  /**
   * Private, so the only way to get an instance is bind, which supplies all four non-null views.
   */
  private MediaCoverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView mediaCoverBg, @NonNull ImageView mediaCoverForeBg,
      @NonNull FrameLayout reference) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.mediaCoverBg = mediaCoverBg;
    this.mediaCoverForeBg = mediaCoverForeBg;
    this.reference = reference;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaCoverBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookup order decides which view gets reported: with both media_cover_bg and reference
    // absent, the message names media_cover_bg because it is checked first.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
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

      id = R.id.reference;
      FrameLayout reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type shows up as ClassCastException only after
      // all four children were found.
      return new MediaCoverBinding((ConstraintLayout) rootView, ivCover, mediaCoverBg,
          mediaCoverForeBg, reference);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
