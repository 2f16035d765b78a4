/*
 * Gives typed access to a play button, a cover image and two cover background images under a
 * ConstraintLayout root. Only bind is offered, so it wraps a view inflated elsewhere. Each of the
 * four ids is looked up in turn, and a missing one raises NullPointerException with that view's
 * resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.widgets.MusicPlayButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MusicPlayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MusicPlayButton btnPlayer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView mediaCoverBg;

  @NonNull
  public final ImageView mediaCoverForeBg;

  private MusicPlayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MusicPlayButton btnPlayer, @NonNull ImageView ivCover,
      @NonNull ImageView mediaCoverBg, @NonNull ImageView mediaCoverForeBg) {
    this.rootView = rootView;
    this.btnPlayer = btnPlayer;
    this.ivCover = ivCover;
    this.mediaCoverBg = mediaCoverBg;
    this.mediaCoverForeBg = mediaCoverForeBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches only beneath the root, not the root itself. Lookups run in
   * declaration order, so with two views missing the error names the earlier one, such as
   * btn_player before iv_cover.
   */
  @NonNull
  public static MusicPlayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_player;
      MusicPlayButton btnPlayer = (MusicPlayButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayer == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.media_cover_bg;
      ImageView mediaCoverBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaCoverBg == null) {
        break missingId;
      }

      id = R.id.media_cover_fore_bg;
      ImageView mediaCoverForeBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaCoverForeBg == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the view passed in
      // has another type.
      return new MusicPlayItemBinding((ConstraintLayout) rootView, btnPlayer, ivCover,
          mediaCoverBg, mediaCoverForeBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
