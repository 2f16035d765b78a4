/*
 * Binds the screen layout feed_media_grade_activity to twenty typed fields. One field, ruler, is a
 * nested binding for a sub-layout, and rootLayout is the root itself. Both inflate overloads
 * funnel into bind, which looks up nineteen children by id in a fixed order. The layout_ruler view
 * is converted through RulerViewLayoutBinding.bind, and the binding is built only when every
 * lookup has succeeded. The first id that cannot be found becomes its resource name in a thrown
 * NullPointerException, so callers receive either a complete binding or none.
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

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.MediaRankTextView;
import cn.com.cybetix.soda.app.widget.RoundTextView;
import cn.com.cybetix.soda.app.widget.ScaleImageView;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedMediaGradeBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RoundTextView btnOk;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final FrameLayout flOk;

  @NonNull
  public final ImageView infoLayout;

  /**
   * Filled from the view with id iv_cover, not show_cover, so a missing cover is reported under
   * iv_cover.
   */
  @NonNull
  public final ScaleImageView showCover;

  /**
   * Nested binding over the layout_ruler subtree. Its own child views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final RulerViewLayoutBinding ruler;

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

  /**
   * The root view again, cast by bind. It is the same instance that getRoot() returns.
   */
  @NonNull
  public final SodaSwipeBackLayout rootLayout;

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

  private FeedMediaGradeBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull ImageButton btnBack, @NonNull RoundTextView btnOk, @NonNull EditText edContent,
      @NonNull FrameLayout flOk, @NonNull ImageView infoLayout, @NonNull ScaleImageView showCover,
      @NonNull RulerViewLayoutBinding ruler, @NonNull LinearLayout llReference,
      @NonNull RelativeLayout mediaLayout, @NonNull ImageView mediaLayoutBg,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull TextView showGrade, @NonNull MediaRankTextView showLabel,
      @NonNull SodaSwipeBackLayout rootLayout, @NonNull TextView tvCue, @NonNull TextView tvError,
      @NonNull TextView tvName, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.edContent = edContent;
    this.flOk = flOk;
    this.infoLayout = infoLayout;
    this.showCover = showCover;
    this.ruler = ruler;
    this.llReference = llReference;
    this.mediaLayout = mediaLayout;
    this.mediaLayoutBg = mediaLayoutBg;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.showGrade = showGrade;
    this.showLabel = showLabel;
    this.rootLayout = rootLayout;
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

  /**
   * Convenience overload with no parent. The root is inflated detached and gets no parent-derived
   * layout params.
   */
  @NonNull
  public static FeedMediaGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedMediaGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the manual addView below handles it. parent
    // must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.feed_media_grade_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedMediaGradeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first missing id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      RoundTextView btnOk = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ed_content;
      EditText edContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.fl_ok;
      FrameLayout flOk = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flOk == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ImageView infoLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // Field and id names differ here: this lookup fills showCover.
      id = R.id.iv_cover;
      ScaleImageView showCover = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (showCover == null) {
        break missingId;
      }

      id = R.id.layout_ruler;
      // Kept as a plain View because only the binding made from it is stored, not the view itself.
      View layoutRuler = ViewBindings.findChildViewById(rootView, id);
      if (layoutRuler == null) {
        break missingId;
      }
      // Runs only once layout_ruler was found, so the nested bind never receives null. Anything it
      // throws propagates out of this bind unchanged rather than passing through the missing-id
      // path.
      RulerViewLayoutBinding ruler = RulerViewLayoutBinding.bind(layoutRuler);

      id = R.id.ll_reference;
      LinearLayout llReference = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReference == null) {
        break missingId;
      }

      id = R.id.media_layout;
      RelativeLayout mediaLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.id.media_layout_bg;
      ImageView mediaLayoutBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaLayoutBg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // This cast sits between the show_label and tv_cue lookups. A root of the wrong type
      // therefore throws a ClassCastException before the remaining five ids are checked.
      SodaSwipeBackLayout rootLayout = (SodaSwipeBackLayout) rootView;

      id = R.id.tv_cue;
      TextView tvCue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCue == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, as rootView and as rootLayout, both cast to the same root type.
      return new FeedMediaGradeBinding((SodaSwipeBackLayout) rootView, btnBack, btnOk, edContent,
          flOk, infoLayout, showCover, ruler, llReference, mediaLayout, mediaLayoutBg,
          recyclerView, scrollView, showGrade, showLabel, rootLayout, tvCue, tvError, tvName,
          tvSubTitle, tvTitle);
    }
    // For example, if every view up to scroll_view exists but show_grade does not, id still holds
    // R.id.show_grade and the message ends with id/show_grade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
