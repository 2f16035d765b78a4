/*
 * Wraps the item_user_game_layout layout, a RelativeLayout root with an image, a shadow ImageView
 * and a score label. inflate builds the tree and passes it to bind. bind resolves the three
 * children by id, stops at the first one absent and otherwise returns a holder of final
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.SodaTextView;
import cn.com.cybetix.soda.app.widget.WeightImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUserGameLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WeightImageView ivImageMedia;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final SodaTextView tvScore;

  private ItemUserGameLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WeightImageView ivImageMedia, @NonNull ImageView ivShadow,
      @NonNull SodaTextView tvScore) {
    this.rootView = rootView;
    this.ivImageMedia = ivImageMedia;
    this.ivShadow = ivShadow;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_game_layout, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserGameLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Each lookup's generic result is cast to the declared type on assignment, so a view of the
    // wrong class under an id throws ClassCastException instead of leaving the block.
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

      // The root is cast to RelativeLayout, so a root of another class throws here.
      return new ItemUserGameLayoutBinding((RelativeLayout) rootView, ivImageMedia, ivShadow,
          tvScore);
    }
    // The failing id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
