/*
 * Exposes the children of a share-guide media card whose root is a ConstraintLayout: a plain mask
 * View, three text views for rate, subtitle and title, and a ScaleImageView cover. inflate reads
 * item_recommend_publish_share_guide_media_layout and passes the unattached root to bind, which
 * resolves the five children in a fixed order. A binding is returned only when every child exists;
 * the first absent one ends the search and is reported by resource name.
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

public final class PublishShareGuideMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with id mask_layout_bg is accepted without a cast
   * failure.
   */
  @NonNull
  public final View maskLayoutBg;

  @NonNull
  public final TextView mediaRate;

  @NonNull
  public final TextView mediaSubtitle;

  @NonNull
  public final TextView mediaTitle;

  @NonNull
  public final ScaleImageView showCover;

  private PublishShareGuideMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull View maskLayoutBg, @NonNull TextView mediaRate, @NonNull TextView mediaSubtitle,
      @NonNull TextView mediaTitle, @NonNull ScaleImageView showCover) {
    this.rootView = rootView;
    this.maskLayoutBg = maskLayoutBg;
    this.mediaRate = mediaRate;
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
  public static PublishShareGuideMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_publish_share_guide_media_layout, parent, false);
    // Only this branch touches parent; with attachToParent true and a null parent, addView throws
    // NullPointerException after the view has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishShareGuideMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mask_layout_bg;
      View maskLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (maskLayoutBg == null) {
        break missingId;
      }

      id = R.id.media_rate;
      TextView mediaRate = ViewBindings.findChildViewById(rootView, id);
      if (mediaRate == null) {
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

      // The root cast assumes the layout's root element is a ConstraintLayout; any other type
      // throws ClassCastException here rather than the missing-view error below.
      return new PublishShareGuideMediaBinding((ConstraintLayout) rootView, maskLayoutBg, mediaRate,
          mediaSubtitle, mediaTitle, showCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
