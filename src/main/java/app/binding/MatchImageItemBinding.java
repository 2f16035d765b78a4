/*
 * Binds a match image item: a weight frame layout root holding an image, a shadow image view and a
 * score text. inflate builds the view detached, attaches it to the parent only on request and
 * calls bind. bind looks up the three children in order and throws a NullPointerException naming
 * the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.SodaTextView;
import cn.com.cybetix.soda.app.widget.WeightFrameLayout;
import cn.com.cybetix.soda.app.widget.WeightImageView;

public final class MatchImageItemBinding implements ViewBinding {
  private final WeightFrameLayout rootView;

  public final WeightImageView ivImageMedia;

  public final ImageView ivShadow;

  public final SodaTextView tvScore;

  /**
   * Parameter names differ from the fields: image goes to ivImageMedia, shadow goes to ivShadow
   * and score goes to tvScore.
   */
  private MatchImageItemBinding(WeightFrameLayout rootView, WeightImageView image,
      ImageView shadow, SodaTextView score) {
    this.rootView = rootView;
    this.ivImageMedia = image;
    this.ivShadow = shadow;
    this.tvScore = score;
  }

  @Override
  public WeightFrameLayout getRoot() {
    return rootView;
  }

  public static MatchImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MatchImageItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_image_media;
      WeightImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // The root is cast to WeightFrameLayout only here; if, say, iv_shadow were absent, the break
      // would leave id set to that id and this line would never run.
      return new MatchImageItemBinding((WeightFrameLayout) rootView, image, shadow, score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
