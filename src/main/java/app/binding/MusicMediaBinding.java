/*
 * Holds typed references to a media tile layout with a LinearLayout root: a ScaleImageView, a
 * shadow image and a score text. inflate builds the tree without attaching it, optionally adds it
 * to parent and then calls bind. bind resolves the three children by ID in a fixed order and
 * throws on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class MusicMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleImageView ivImageMedia;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final TextView tvScore;

  /**
   * The constructor parameter names (image, shadow, score) differ from the fields they fill, and
   * their order must match the arguments bind passes.
   */
  private MusicMediaBinding(@NonNull LinearLayout rootView, @NonNull ScaleImageView image,
      @NonNull ImageView shadow, @NonNull TextView score) {
    this.rootView = rootView;
    this.ivImageMedia = image;
    this.ivShadow = shadow;
    this.tvScore = score;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, is returned for bind. parent
    // still supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_music_media_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image_media;
      // The assignment casts the generic result to ScaleImageView, so a view of another type under
      // this ID throws ClassCastException instead of the missing-view exception.
      ScaleImageView ivImageMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivImageMedia == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new MusicMediaBinding((LinearLayout) rootView, ivImageMedia, ivShadow, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
