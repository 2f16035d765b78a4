/*
 * Inflates search_feed_music_list_item, a ConstraintLayout, and binds a ScaleImageView, a
 * MusicPlayButton and four text views into fields. inflate always funnels the new root into bind,
 * which resolves iv_photo, player, tv_content, tv_count, tv_name and tv_tip in that order and
 * throws NullPointerException naming the first absent one, so a partly filled binding is never
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.widgets.MusicPlayButton;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class SearchFeedMusicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScaleImageView ivPhoto;

  /**
   * Held as the MusicPlayButton widget itself; this binding does not reach into the button's own
   * children.
   */
  @NonNull
  public final MusicPlayButton player;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  private SearchFeedMusicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScaleImageView ivPhoto, @NonNull MusicPlayButton player,
      @NonNull TextView tvContent, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.player = player;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFeedMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the ConstraintLayout as the return value, so bind gets the item root; parent,
    // when given, only supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.search_feed_music_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFeedMusicItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed check breaks out with id still set to that view's ID, skipping the return; for
    // example, with player missing, the exception names player even if tv_tip is missing too.
    missingId: {
      id = R.id.iv_photo;
      ScaleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.player;
      MusicPlayButton player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the root has another type.
      return new SearchFeedMusicItemBinding((ConstraintLayout) rootView, ivPhoto, player,
          tvContent, tvCount, tvName, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
