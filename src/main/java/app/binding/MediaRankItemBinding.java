/*
 * Holds typed references to the ten required children of a rank item whose root is a
 * RoundRelativeLayout: a frame, several image views, and text views including one
 * MediaRankTextView. There is no inflate method here, so the view must already be inflated and
 * passed to bind. bind looks the children up in alphabetical order of their ids. It builds the
 * binding only when all ten are present; otherwise it throws, naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.MediaRankTextView;
import cn.com.cybetix.soda.app.widget.RoundRelativeLayout;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class MediaRankItemBinding implements ViewBinding {
  /**
   * Typed as RoundRelativeLayout, so getRoot callers get that subclass without a cast.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final FrameLayout flGameCover;

  @NonNull
  public final ScaleImageView ivPhoto;

  /**
   * Declared as ImageView, so the view with id media_info_layout must be an ImageView in the
   * inflated layout or the assignment in bind throws ClassCastException.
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

  private MediaRankItemBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull FrameLayout flGameCover, @NonNull ScaleImageView ivPhoto,
      @NonNull ImageView mediaInfoLayout, @NonNull ImageView mediaLayoutBg,
      @NonNull ScaleImageView showCover, @NonNull TextView showGrade,
      @NonNull MediaRankTextView showLabel, @NonNull TextView showName,
      @NonNull TextView showTag, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.flGameCover = flGameCover;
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

  @NonNull
  public static MediaRankItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup; when a lookup returns null, the break leaves it holding that id,
    // e.g. R.id.show_label if the first five children exist and the sixth does not.
    int id;
    missingId: {
      id = R.id.fl_game_cover;
      FrameLayout flGameCover = ViewBindings.findChildViewById(rootView, id);
      if (flGameCover == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ScaleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.media_info_layout;
      ImageView mediaInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaInfoLayout == null) {
        break missingId;
      }

      id = R.id.media_layout_bg;
      ImageView mediaLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayoutBg == null) {
        break missingId;
      }

      id = R.id.show_cover;
      ScaleImageView showCover = ViewBindings.findChildViewById(rootView, id);
      if (showCover == null) {
        break missingId;
      }

      id = R.id.show_grade;
      TextView showGrade = ViewBindings.findChildViewById(rootView, id);
      if (showGrade == null) {
        break missingId;
      }

      id = R.id.show_label;
      MediaRankTextView showLabel = ViewBindings.findChildViewById(rootView, id);
      if (showLabel == null) {
        break missingId;
      }

      id = R.id.show_name;
      TextView showName = ViewBindings.findChildViewById(rootView, id);
      if (showName == null) {
        break missingId;
      }

      id = R.id.show_tag;
      TextView showTag = ViewBindings.findChildViewById(rootView, id);
      if (showTag == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a RoundRelativeLayout.
      return new MediaRankItemBinding((RoundRelativeLayout) rootView, flGameCover, ivPhoto,
          mediaInfoLayout, mediaLayoutBg, showCover, showGrade, showLabel, showName, showTag,
          tvCount);
    }
    // getResourceName yields the full name, such as one ending in id/show_label; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
