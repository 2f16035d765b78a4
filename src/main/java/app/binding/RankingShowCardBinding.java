/*
 * Wraps the show card's frame and nine children in final fields, and is built only by bind from a
 * view tree that was inflated elsewhere. bind looks up each child by id among the root's
 * descendants in a fixed order. It leaves the labelled block at the first miss and throws with
 * that id's resource name. When every child is present, it casts the root to FrameLayout and
 * passes it, with the children, to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

/**
 * The show card of a ranking row (show_card in feed_ranking_media_item and feed_ranking_game_item):
 * background, blurred cover, cover, rank, title, first info, rate and the viewer's own rate.
 */
public final class RankingShowCardBinding implements ViewBinding {
  /**
   * The show card's root, returned unchanged by getRoot; the cast in bind requires it to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView blurCover;

  /**
   * Typed as ScaleImageView, so the view under R.id.cover must be that class or a subclass. A
   * mismatch fails in the assignment with a ClassCastException, not with the missing-view
   * exception.
   */
  @NonNull
  public final ScaleImageView cover;

  @NonNull
  public final TextView rankingText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView firstInfoText;

  @NonNull
  public final TextView rateText;

  /**
   * A layout holding myRateText. Both are required, so bind fails if either id is absent from the
   * card.
   */
  @NonNull
  public final LinearLayout myRateLayout;

  @NonNull
  public final TextView myRateText;

  private RankingShowCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
      @NonNull ImageView blurCover, @NonNull ScaleImageView cover, @NonNull TextView rankingText,
      @NonNull TextView titleText, @NonNull TextView firstInfoText, @NonNull TextView rateText,
      @NonNull LinearLayout myRateLayout, @NonNull TextView myRateText) {
    this.rootView = rootView;
    this.background = background;
    this.blurCover = blurCover;
    this.cover = cover;
    this.rankingText = rankingText;
    this.titleText = titleText;
    this.firstInfoText = firstInfoText;
    this.rateText = rateText;
    this.myRateLayout = myRateLayout;
    this.myRateText = myRateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingShowCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before its lookup, so a break carries the id of the first absent view.
    // The order runs from background to my_rate_text.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.blur_cover;
      ImageView blurCover = ViewBindings.findChildViewById(rootView, id);
      if (blurCover == null) {
        break missingId;
      }
      id = R.id.cover;
      ScaleImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }
      id = R.id.ranking_text;
      TextView rankingText = ViewBindings.findChildViewById(rootView, id);
      if (rankingText == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.first_info_text;
      TextView firstInfoText = ViewBindings.findChildViewById(rootView, id);
      if (firstInfoText == null) {
        break missingId;
      }
      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }
      id = R.id.my_rate_layout;
      LinearLayout myRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (myRateLayout == null) {
        break missingId;
      }
      id = R.id.my_rate_text;
      TextView myRateText = ViewBindings.findChildViewById(rootView, id);
      if (myRateText == null) {
        break missingId;
      }
      // All nine children were found; the cast requires the root passed to bind to be a
      // FrameLayout.
      return new RankingShowCardBinding((FrameLayout) rootView, background, blurCover, cover,
          rankingText, titleText, firstInfoText, rateText, myRateLayout, myRateText);
    }
    // Builds the exception text from the resource name of the id left by the break, for example
    // package:id/rate_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
