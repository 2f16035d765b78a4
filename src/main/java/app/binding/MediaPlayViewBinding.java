/*
 * Binds a media preview made of a WeightFrameLayout root, an inner frame, a photo, a play icon and
 * a time label. There is only bind, so the view must already be inflated. It checks
 * fl_media_play_view, iv_photo_1, iv_play_icon and tv_time in that order and throws naming the
 * first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.WeightFrameLayout;
import cn.com.cybetix.soda.app.widget.WeightImageView;

public final class MediaPlayViewBinding implements ViewBinding {
  @NonNull
  private final WeightFrameLayout rootView;

  @NonNull
  public final WeightFrameLayout mediaPlayView;

  /**
   * Always the same object as the root, because bind assigns the cast root view here.
   * mediaPlayView, by contrast, is a child found by ID.
   */
  @NonNull
  public final WeightFrameLayout container;

  @NonNull
  public final WeightImageView photo;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView time;

  private MediaPlayViewBinding(@NonNull WeightFrameLayout rootView,
      @NonNull WeightFrameLayout mediaPlayView, @NonNull WeightFrameLayout container,
      @NonNull WeightImageView photo, @NonNull ImageView playIcon, @NonNull TextView time) {
    this.rootView = rootView;
    this.mediaPlayView = mediaPlayView;
    this.container = container;
    this.photo = photo;
    this.playIcon = playIcon;
    this.time = time;
  }

  @Override
  @NonNull
  public WeightFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPlayViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_media_play_view;
      WeightFrameLayout mediaPlayView = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayView == null) {
        break missingId;
      }

      // This cast sits after the first lookup, so a root of the wrong type is noticed only if
      // fl_media_play_view exists; otherwise the missing-ID exception comes first.
      WeightFrameLayout container = (WeightFrameLayout) rootView;

      // The photo field comes from ID iv_photo_1.
      id = R.id.iv_photo_1;
      WeightImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new MediaPlayViewBinding((WeightFrameLayout) rootView, mediaPlayView, container, photo,
          playIcon, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
