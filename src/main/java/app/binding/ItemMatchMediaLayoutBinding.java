/*
 * Wraps the item_match_media_layout layout: a WeightFrameLayout root that holds an image, a shadow
 * ImageView and a score label. inflate creates the tree and calls bind, which looks up the three
 * children by id in order and builds the holder, or throws naming the first id it did not find.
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

public final class ItemMatchMediaLayoutBinding implements ViewBinding {
  @NonNull
  private final WeightFrameLayout rootView;

  @NonNull
  public final WeightImageView ivImageMedia;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final SodaTextView tvScore;

  private ItemMatchMediaLayoutBinding(@NonNull WeightFrameLayout rootView,
      @NonNull WeightImageView ivImageMedia, @NonNull ImageView ivShadow,
      @NonNull SodaTextView tvScore) {
    this.rootView = rootView;
    this.ivImageMedia = ivImageMedia;
    this.ivShadow = ivShadow;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public WeightFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent but not attached, so the result is the layout root with
    // params from parent; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.item_match_media_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchMediaLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // The checks run image, then shadow, then score; if only iv_shadow is missing, id is
    // R.id.iv_shadow when the block is left and tv_score is never looked up.
    missingId: {
      id = R.id.iv_image_media;
      WeightImageView ivImageMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivImageMedia == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.tv_score;
      SodaTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The root must be a WeightFrameLayout; a root of another class throws ClassCastException
      // here even when every child was found.
      return new ItemMatchMediaLayoutBinding((WeightFrameLayout) rootView, ivImageMedia, ivShadow,
          tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
