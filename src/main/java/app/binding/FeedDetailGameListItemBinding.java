/*
 * Wraps one feed_detail_game_list_item row, rooted at a RelativeLayout, with typed access to its
 * add button, cover frame and image, rank label, name, grade, rating, tag and grade-count text
 * views, tag bar and two background images. inflate creates the row and hands it to bind, which
 * resolves thirteen children by id in a fixed order and throws on the first one it cannot find.
 * itemLayout is not looked up at all: it is the root itself, cast again. Only the three-argument
 * inflate is offered, so the caller always states the parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.MediaRankTextView;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedDetailGameListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as itemLayout, so both fields point at the same
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final FrameLayout flGameCover;

  /**
   * Same object as rootView: bind takes it directly from the root instead of searching, since the
   * search only covers views below the root.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView mediaInfoLayout;

  @NonNull
  public final ImageView mediaLayoutBg;

  @NonNull
  public final ScaleImageView showCover;

  @NonNull
  public final TextView showGrade;

  /**
   * bind casts the found view to MediaRankTextView, so a view of any other class under show_label
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MediaRankTextView showLabel;

  @NonNull
  public final TextView showName;

  @NonNull
  public final TextView showTag;

  @NonNull
  public final LinearLayout tagBarLayout;

  @NonNull
  public final TextView tvGradeCount;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTag;

  /**
   * Private, so every instance comes through bind, which has already checked each looked-up view
   * for null before calling this.
   */
  private FeedDetailGameListItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull FrameLayout flGameCover, @NonNull RelativeLayout itemLayout,
      @NonNull ImageView mediaInfoLayout, @NonNull ImageView mediaLayoutBg,
      @NonNull ScaleImageView showCover, @NonNull TextView showGrade,
      @NonNull MediaRankTextView showLabel, @NonNull TextView showName,
      @NonNull TextView showTag, @NonNull LinearLayout tagBarLayout,
      @NonNull TextView tvGradeCount, @NonNull TextView tvRate, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.flGameCover = flGameCover;
    this.itemLayout = itemLayout;
    this.mediaInfoLayout = mediaInfoLayout;
    this.mediaLayoutBg = mediaLayoutBg;
    this.showCover = showCover;
    this.showGrade = showGrade;
    this.showLabel = showLabel;
    this.showName = showName;
    this.showTag = showTag;
    this.tagBarLayout = tagBarLayout;
    this.tvGradeCount = tvGradeCount;
    this.tvRate = tvRate;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedDetailGameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching so bind receives the row's own root; parent is used
    // only for layout params here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_detail_game_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailGameListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Checks run top to bottom and stop at the first null: if btn_add and fl_game_cover resolve
    // but media_info_layout does not, id is R.id.media_info_layout at the break and the ten later
    // ids are not checked.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.fl_game_cover;
      FrameLayout flGameCover = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flGameCover == null) {
        break missingId;
      }

      // No null check is needed because the root is already non-null; a root that is not a
      // RelativeLayout fails here with ClassCastException, before media_info_layout is looked up.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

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

      id = R.id.tag_bar_layout;
      LinearLayout tagBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_grade_count;
      TextView tvGradeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradeCount == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // rootView is cast once more for the root field, which is why getRoot and itemLayout return
      // the same object.
      return new FeedDetailGameListItemBinding((RelativeLayout) rootView, btnAdd, flGameCover,
          itemLayout, mediaInfoLayout, mediaLayoutBg, showCover, showGrade, showLabel, showName,
          showTag, tagBarLayout, tvGradeCount, tvRate, tvTag);
    }
    // The id left over from the failed step is turned into its full resource name, for example
    // ending in :id/tv_rate when only tv_rate and tv_tag are absent, since tv_rate is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
