/*
 * Binds one cell of the match image grid: a WeightFrameLayout root holding a media image, a shadow
 * image and a score text. inflate builds the cell from item_match_image_grid_layout and defers to
 * bind. bind looks up the three children by id in that order and fails with a NullPointerException
 * that names the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.SodaTextView;
import cn.com.cybetix.soda.app.widget.WeightFrameLayout;
import cn.com.cybetix.soda.app.widget.WeightImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MatchImageGridItemBinding implements ViewBinding {
  @NonNull
  private final WeightFrameLayout rootView;

  @NonNull
  public final WeightImageView ivImageMedia;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final SodaTextView tvScore;

  /**
   * The parameter names drop the iv and tv prefixes that the public fields carry; they map one to
   * one as media, shadow, score.
   */
  private MatchImageGridItemBinding(@NonNull WeightFrameLayout rootView,
      @NonNull WeightImageView imageMedia, @NonNull ImageView shadow,
      @NonNull SodaTextView score) {
    this.rootView = rootView;
    this.ivImageMedia = imageMedia;
    this.ivShadow = shadow;
    this.tvScore = score;
  }

  @Override
  @NonNull
  public WeightFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchImageGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params at inflation; a true attachToParent then needs that
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_match_image_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchImageGridItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_image_media;
      // The generic lookup casts to the local's type, so a view under iv_image_media that is not a
      // WeightImageView throws ClassCastException here rather than breaking out.
      WeightImageView imageMedia = ViewBindings.findChildViewById(rootView, id);
      if (imageMedia == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_score;
      SodaTextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // The root must be a WeightFrameLayout, or this cast throws ClassCastException.
      return new MatchImageGridItemBinding((WeightFrameLayout) rootView, imageMedia, shadow,
          score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
