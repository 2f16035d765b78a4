/*
 * Binds the album_video_media_item layout to typed fields so callers reach its six child views
 * without repeated lookups. inflate builds the view tree and hands its root to bind. bind looks up
 * each required child by id and only then calls the private constructor, so a binding never holds
 * a null view. The first absent id stops construction with an exception that names that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.WeightConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlbumVideoMediaItemBinding implements ViewBinding {
  @NonNull
  private final WeightConstraintLayout rootView;

  @NonNull
  public final FrameLayout flVideoInfo;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivTagIcon;

  @NonNull
  public final View layout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvVideoInfo;

  private AlbumVideoMediaItemBinding(@NonNull WeightConstraintLayout rootView,
      @NonNull FrameLayout flVideoInfo, @NonNull ImageView ivPhoto, @NonNull ImageView ivTagIcon,
      @NonNull View layout, @NonNull TextView tvCount, @NonNull TextView tvVideoInfo) {
    this.rootView = rootView;
    this.flVideoInfo = flVideoInfo;
    this.ivPhoto = ivPhoto;
    this.ivTagIcon = ivTagIcon;
    this.layout = layout;
    this.tvCount = tvCount;
    this.tvVideoInfo = tvVideoInfo;
  }

  @Override
  @NonNull
  public WeightConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumVideoMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated layout itself rather than the parent,
    // so bind always receives the layout root while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.album_video_media_item, parent, false);
    if (attachToParent) {
      // parent is used here without a null check, so a caller that passes attachToParent true must
      // also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumVideoMediaItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; reaching the
    // return means all six views were found.
    missingId: {
      id = R.id.fl_video_info;
      FrameLayout flVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (flVideoInfo == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_video_info;
      TextView tvVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView itself is not a WeightConstraintLayout,
      // even when every child id is present.
      return new AlbumVideoMediaItemBinding((WeightConstraintLayout) rootView, flVideoInfo, ivPhoto,
          ivTagIcon, layout, tvCount, tvVideoInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
