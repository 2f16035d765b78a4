/*
 * Binds a linear-layout list item to its cover image, content text and name text. bind resolves
 * the three ids in order and builds the object only when all exist, otherwise it throws naming the
 * first missing id; inflate creates the item and relies on bind for that check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchGameRecommendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleImageView ivCover;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private SearchGameRecommendItemBinding(@NonNull LinearLayout rootView,
      @NonNull ScaleImageView ivCover, @NonNull TextView tvContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If iv_cover is missing, id still holds it when the block is left, so the message names
   * iv_cover and the two text views are never looked up. The root must be a LinearLayout for the
   * final cast.
   */
  @NonNull
  public static SearchGameRecommendItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_cover;
      // The cast assumes this id is a ScaleImageView; another class throws ClassCastException.
      ScaleImageView ivCover = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SearchGameRecommendItemBinding((LinearLayout) rootView, ivCover, tvContent, tvName
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchGameRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation; attachToParent true then needs a non-null parent for the manual add.
    View root = inflater.inflate(R.layout.feed_search_game_recomend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
