/*
 * Binds an already inflated view tree whose root is a RoundRelativeLayout by pulling out nine
 * children: two scaling images, two plain image views, grade, name, tag and count text views, and
 * a rank text view. Unlike the other bindings here it offers no inflate, so callers must inflate
 * the layout themselves and pass its root to bind. bind checks the IDs in a fixed order and either
 * returns a binding with every field set or throws with the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.MediaRankTextView;
import cn.com.cybetix.soda.app.widget.RoundRelativeLayout;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShowMediaItemBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ScaleImageView ivPhoto;

  /**
   * Typed ImageView because the lookup casts to it, so the view with ID media_info_layout must be
   * an ImageView or a subclass.
   */
  @NonNull
  public final ImageView mediaInfoLayout;

  @NonNull
  public final ImageView mediaLayoutBg;

  @NonNull
  public final ScaleImageView showCover;

  @NonNull
  public final TextView showGrade;

  @NonNull
  public final MediaRankTextView showLabel;

  @NonNull
  public final TextView showName;

  @NonNull
  public final TextView showTag;

  @NonNull
  public final TextView tvCount;

  private ShowMediaItemBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull ScaleImageView ivPhoto, @NonNull ImageView mediaInfoLayout,
      @NonNull ImageView mediaLayoutBg, @NonNull ScaleImageView showCover,
      @NonNull TextView showGrade, @NonNull MediaRankTextView showLabel,
      @NonNull TextView showName, @NonNull TextView showTag, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.mediaInfoLayout = mediaInfoLayout;
    this.mediaLayoutBg = mediaLayoutBg;
    this.showCover = showCover;
    this.showGrade = showGrade;
    this.showLabel = showLabel;
    this.showName = showName;
    this.showTag = showTag;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only entry point. rootView must be the root of the media item layout, since the
   * final cast requires a RoundRelativeLayout.
   */
  @NonNull
  public static ShowMediaItemBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in order from iv_photo through tv_count. Each stores its ID in id first so
    // a break reports the right one; for example, a missing show_label after five found views
    // reports show_label.
    missingId: {
      id = R.id.iv_photo;
      ScaleImageView ivPhoto = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.media_info_layout;
      ImageView mediaInfoLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaInfoLayout == null) {
        break missingId;
      }

      id = R.id.media_layout_bg;
      ImageView mediaLayoutBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaLayoutBg == null) {
        break missingId;
      }

      id = R.id.show_cover;
      ScaleImageView showCover = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (showCover == null) {
        break missingId;
      }

      id = R.id.show_grade;
      TextView showGrade = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showGrade == null) {
        break missingId;
      }

      id = R.id.show_label;
      // Cast to the app's rank text view, so a plain TextView with this ID would throw
      // ClassCastException instead of breaking out.
      MediaRankTextView showLabel = (MediaRankTextView) ViewBindings.findChildViewById(rootView, id);
      if (showLabel == null) {
        break missingId;
      }

      id = R.id.show_name;
      TextView showName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showName == null) {
        break missingId;
      }

      id = R.id.show_tag;
      TextView showTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showTag == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only when all nine views were found, so none of the @NonNull fields is null.
      return new ShowMediaItemBinding((RoundRelativeLayout) rootView, ivPhoto, mediaInfoLayout,
          mediaLayoutBg, showCover, showGrade, showLabel, showName, showTag, tvCount);
    }
    // Resolves the failed id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
