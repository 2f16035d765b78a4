/*
 * Wraps the grade screen's inflated layout in one object whose final fields point at its child
 * views, so callers reach them without their own lookups. Either inflate overload inflates
 * R.layout.feed_game_grade_activity, optionally adds the root to a parent, and hands it to bind;
 * bind can also be called directly on a root inflated elsewhere. bind looks up each required child
 * by id in a fixed order and throws on the first one missing, so a returned binding never holds a
 * null view. The root doubles as swipeBackLayout, and layoutRuler is itself a nested binding built
 * from one looked-up view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.MediaRankTextView;
import cn.com.cybetix.soda.app.widget.RoundTextView;
import cn.com.cybetix.soda.app.widget.ScaleImageView;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

public final class FeedGameGradeBinding implements ViewBinding {
  /**
   * Same object as swipeBackLayout; bind fills both from the one cast root view.
   */
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RoundTextView btnOk;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final FrameLayout flGameCover;

  @NonNull
  public final FrameLayout flOk;

  @NonNull
  public final ImageView infoLayout;

  @NonNull
  public final ScaleImageView ivCover;

  /**
   * A nested binding rather than a view; its own children are resolved by
   * RulerViewLayoutBinding.bind while this binding is built, so a view missing inside the ruler
   * layout is reported by that call instead.
   */
  @NonNull
  public final RulerViewLayoutBinding layoutRuler;

  @NonNull
  public final LinearLayout llReference;

  @NonNull
  public final RelativeLayout mediaLayout;

  @NonNull
  public final ImageView mediaLayoutBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView showGrade;

  @NonNull
  public final MediaRankTextView showLabel;

  @NonNull
  public final SodaSwipeBackLayout swipeBackLayout;

  @NonNull
  public final TextView tvCue;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind, which has already checked every view, is the only way to build an
   * instance.
   */
  private FeedGameGradeBinding(@NonNull SodaSwipeBackLayout rootView, @NonNull ImageButton btnBack,
      @NonNull RoundTextView btnOk, @NonNull EditText edContent,
      @NonNull FrameLayout flGameCover, @NonNull FrameLayout flOk, @NonNull ImageView infoLayout,
      @NonNull ScaleImageView ivCover, @NonNull RulerViewLayoutBinding layoutRuler,
      @NonNull LinearLayout llReference, @NonNull RelativeLayout mediaLayout,
      @NonNull ImageView mediaLayoutBg, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull TextView showGrade,
      @NonNull MediaRankTextView showLabel, @NonNull SodaSwipeBackLayout swipeBackLayout,
      @NonNull TextView tvCue, @NonNull TextView tvError, @NonNull TextView tvName,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.edContent = edContent;
    this.flGameCover = flGameCover;
    this.flOk = flOk;
    this.infoLayout = infoLayout;
    this.ivCover = ivCover;
    this.layoutRuler = layoutRuler;
    this.llReference = llReference;
    this.mediaLayout = mediaLayout;
    this.mediaLayoutBg = mediaLayoutBg;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.showGrade = showGrade;
    this.showLabel = showLabel;
    this.swipeBackLayout = swipeBackLayout;
    this.tvCue = tvCue;
    this.tvError = tvError;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedGameGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no layout params from a
    // container until something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedGameGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater returns the layout's own root rather
    // than the parent; the parent is passed only to build that root's layout params. Attaching
    // happens by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.feed_game_grade_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedGameGradeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, landing
    // on the throw below; the return inside is reached only when all lookups succeed.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      RoundTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ed_content;
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.fl_game_cover;
      FrameLayout flGameCover = ViewBindings.findChildViewById(rootView, id);
      if (flGameCover == null) {
        break missingId;
      }

      id = R.id.fl_ok;
      FrameLayout flOk = ViewBindings.findChildViewById(rootView, id);
      if (flOk == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ImageView infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ScaleImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_ruler;
      // Looked up as a plain View because it is the root that RulerViewLayoutBinding binds, not a
      // view this class uses directly.
      View layoutRuler = ViewBindings.findChildViewById(rootView, id);
      if (layoutRuler == null) {
        break missingId;
      }
      RulerViewLayoutBinding binding_layoutRuler = RulerViewLayoutBinding.bind(layoutRuler);

      id = R.id.ll_reference;
      LinearLayout llReference = ViewBindings.findChildViewById(rootView, id);
      if (llReference == null) {
        break missingId;
      }

      id = R.id.media_layout;
      RelativeLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.id.media_layout_bg;
      ImageView mediaLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayoutBg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Taken from the root by cast instead of a lookup, since ViewBindings.findChildViewById
      // searches only beneath the view it is given and would not match the root itself.
      SodaSwipeBackLayout swipeBackLayout = (SodaSwipeBackLayout) rootView;

      id = R.id.tv_cue;
      TextView tvCue = ViewBindings.findChildViewById(rootView, id);
      if (tvCue == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a SodaSwipeBackLayout.
      return new FeedGameGradeBinding((SodaSwipeBackLayout) rootView, btnBack, btnOk, edContent,
          flGameCover, flOk, infoLayout, ivCover, binding_layoutRuler, llReference, mediaLayout,
          mediaLayoutBg, recyclerView, scrollView, showGrade, showLabel, swipeBackLayout, tvCue,
          tvError, tvName, tvSubTitle, tvTitle);
    }
    // Turns the numeric id into its full resource name, a package prefix followed by
    // ':id/tv_title' when the title view is the first one missing, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
