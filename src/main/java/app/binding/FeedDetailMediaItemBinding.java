/*
 * Binds the views of one feed_detail_media_list_item row: a RelativeLayout holding cover, name,
 * grade, label, tag, rate and add-button views. Only the three-argument inflate is offered, and it
 * always goes through bind. bind fills thirteen fields: twelve by id lookup and rootLayout from
 * the root itself. It either returns a binding with every field set or throws, naming the first
 * absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FeedDetailMediaItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdd;

  /**
   * Same object as rootView and getRoot(). bind fills it by casting the root rather than by an id
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * bind casts the view found at media_info_layout to ImageView, so any other widget type at that
   * id fails with a ClassCastException instead of the missing-id error.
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
  public final LinearLayout tagBarLayout;

  @NonNull
  public final TextView tvGradeCount;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTag;

  /**
   * Private. bind is its only caller and passes the root twice, once as rootView and once as
   * rootLayout.
   */
  private FeedDetailMediaItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView mediaInfoLayout,
      @NonNull ImageView mediaLayoutBg, @NonNull ScaleImageView showCover,
      @NonNull TextView showGrade, @NonNull MediaRankTextView showLabel, @NonNull TextView showName,
      @NonNull TextView showTag, @NonNull LinearLayout tagBarLayout,
      @NonNull TextView tvGradeCount, @NonNull TextView tvRate, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.rootLayout = rootLayout;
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

  /**
   * The only entry that inflates. Passing parent still lets the root's layout params be generated
   * for that parent type, even though the inflater itself never attaches the root.
   */
  @NonNull
  public static FeedDetailMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_detail_media_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailMediaItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first missing id.
    int id;
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // Taken from the root itself, between the btn_add and media_info_layout lookups. A root that
      // is not a RelativeLayout throws a ClassCastException here, before the later ids are
      // checked. A missing btn_add is still reported first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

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
      // Cast to MediaRankTextView, so a view of another type at show_label fails the cast rather
      // than reaching the missing-id error.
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

      // Reached only after all twelve lookups succeed, so every constructor argument is non-null.
      return new FeedDetailMediaItemBinding((RelativeLayout) rootView, btnAdd, rootLayout,
          mediaInfoLayout, mediaLayoutBg, showCover, showGrade, showLabel, showName, showTag,
          tagBarLayout, tvGradeCount, tvRate, tvTag);
    }
    // id holds the last id tried, and getResourceName expands it for the message. For example, if
    // tv_grade_count is found but tv_rate is missing, the message ends with id/tv_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
