/*
 * Binds the item_recommend_publish_share_guide_music_layout layout to typed fields: a
 * ConstraintLayout root, a mask view, two titles and a cover image. The root doubles as
 * contentLayout, so bind casts it directly and looks up only the four remaining children by id. If
 * any of those is missing, bind throws a NullPointerException naming its resource; otherwise every
 * field is set.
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
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class ItemRecommendPublishShareGuideMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View maskLayoutBg;

  @NonNull
  public final TextView mediaSubtitle;

  @NonNull
  public final TextView mediaTitle;

  @NonNull
  public final ScaleImageView showCover;

  private ItemRecommendPublishShareGuideMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View maskLayoutBg,
      @NonNull TextView mediaSubtitle, @NonNull TextView mediaTitle,
      @NonNull ScaleImageView showCover) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.maskLayoutBg = maskLayoutBg;
    this.mediaSubtitle = mediaSubtitle;
    this.mediaTitle = mediaTitle;
    this.showCover = showCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendPublishShareGuideMusicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_publish_share_guide_music_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendPublishShareGuideMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigned from the root without a lookup, so no id is set and this step cannot break out. A
      // root of another type throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.mask_layout_bg;
      View maskLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (maskLayoutBg == null) {
        break missingId;
      }

      id = R.id.media_subtitle;
      TextView mediaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaSubtitle == null) {
        break missingId;
      }

      id = R.id.media_title;
      TextView mediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      id = R.id.show_cover;
      ScaleImageView showCover = ViewBindings.findChildViewById(rootView, id);
      if (showCover == null) {
        break missingId;
      }

      // rootView and contentLayout are passed as the same object.
      return new ItemRecommendPublishShareGuideMusicBinding((ConstraintLayout) rootView,
          contentLayout, maskLayoutBg, mediaSubtitle, mediaTitle, showCover);
    }
    // If media_title is absent, id holds R.id.media_title, because mask_layout_bg and
    // media_subtitle were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
