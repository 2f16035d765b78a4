/*
 * Holds typed references to the views of the activity_question_detail layout: four answer cards
 * with four answer texts, author, cover and content containers, a nested title bar binding, and
 * several text fields. An instance comes from bind on an already inflated root, or from inflate,
 * which inflates R.layout.activity_question_detail and then calls bind. bind looks up every view
 * by id in a fixed order and stops at the first one absent, throwing a NullPointerException that
 * names that id, so a returned object has every field set. All fields are final and assigned once
 * in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.WeightCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityQuestionDetailBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot; bind casts the view it receives to
   * FrameLayout, so a layout whose root element is another class fails with ClassCastException
   * during bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WeightCardView cvAnswer1;

  @NonNull
  public final WeightCardView cvAnswer2;

  @NonNull
  public final WeightCardView cvAnswer3;

  @NonNull
  public final WeightCardView cvAnswer4;

  @NonNull
  public final FrameLayout flAllItem;

  /**
   * Declared as LinearLayout although its id is fl_author; bind casts to LinearLayout, so the
   * layout must declare that element as a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout flAuthor;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivAuthorCover;

  @NonNull
  public final ImageView ivCopyDrawable;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * This is not a view but a nested binding built by TitleBarBinding.bind from the view with id
   * title_layout; the included views are reached through its fields.
   */
  @NonNull
  public final TitleBarBinding titleLayout;

  @NonNull
  public final TextView tvAnswer1;

  @NonNull
  public final TextView tvAnswer2;

  @NonNull
  public final TextView tvAnswer3;

  @NonNull
  public final TextView tvAnswer4;

  @NonNull
  public final TextView tvAnswerCount;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvQuestionAuthor;

  @NonNull
  public final TextView tvQuestionDes;

  @NonNull
  public final TextView tvResultTip;

  /**
   * Private, so bind is the only path to an instance; the constructor receives views already
   * checked for null and stores them without further checks.
   */
  private ActivityQuestionDetailBinding(@NonNull FrameLayout rootView,
      @NonNull WeightCardView cvAnswer1, @NonNull WeightCardView cvAnswer2,
      @NonNull WeightCardView cvAnswer3, @NonNull WeightCardView cvAnswer4,
      @NonNull FrameLayout flAllItem, @NonNull LinearLayout flAuthor,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flCover, @NonNull ImageView ivAuthorCover,
      @NonNull ImageView ivCopyDrawable, @NonNull ImageView ivFullScreen,
      @NonNull LinearLayout llBottom, @NonNull TitleBarBinding titleLayout,
      @NonNull TextView tvAnswer1, @NonNull TextView tvAnswer2, @NonNull TextView tvAnswer3,
      @NonNull TextView tvAnswer4, @NonNull TextView tvAnswerCount, @NonNull TextView tvAuthorName,
      @NonNull TextView tvQuestionAuthor, @NonNull TextView tvQuestionDes,
      @NonNull TextView tvResultTip) {
    this.rootView = rootView;
    this.cvAnswer1 = cvAnswer1;
    this.cvAnswer2 = cvAnswer2;
    this.cvAnswer3 = cvAnswer3;
    this.cvAnswer4 = cvAnswer4;
    this.flAllItem = flAllItem;
    this.flAuthor = flAuthor;
    this.flContent = flContent;
    this.flCover = flCover;
    this.ivAuthorCover = ivAuthorCover;
    this.ivCopyDrawable = ivCopyDrawable;
    this.ivFullScreen = ivFullScreen;
    this.llBottom = llBottom;
    this.titleLayout = titleLayout;
    this.tvAnswer1 = tvAnswer1;
    this.tvAnswer2 = tvAnswer2;
    this.tvAnswer3 = tvAnswer3;
    this.tvAnswer4 = tvAnswer4;
    this.tvAnswerCount = tvAnswerCount;
    this.tvAuthorName = tvAuthorName;
    this.tvQuestionAuthor = tvQuestionAuthor;
    this.tvQuestionDes = tvQuestionDes;
    this.tvResultTip = tvResultTip;
  }

  /**
   * Overrides the ViewBinding method with the concrete root type, so callers get a FrameLayout without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's XML layout params are not resolved against any
   * container; the caller places getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws NullPointerException.
   */
  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than parent, while a non-null parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.activity_question_detail, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, adds the root as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, already inflated; findChildViewById searches only
   * the views below it, so each id must be on a descendant, not on rootView itself.
   */
  @NonNull
  public static ActivityQuestionDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed lookup leaves this block by break, skipping the return and reaching the throw
    // with id still set to the lookup that failed; a full pass returns from inside the block.
    missingId: {
      // The lookup order decides which id is reported when several are missing: with cv_answer1
      // and cv_answer2 present and cv_answer3 absent, id ends as R.id.cv_answer3 and the message
      // ends with the full resource name of cv_answer3, even if later ids are also absent.
      id = R.id.cv_answer1;
      // If a view with this id exists but is not a WeightCardView, this cast raises
      // ClassCastException instead of the missing-view error.
      WeightCardView cvAnswer1 = (WeightCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAnswer1 == null) {
        break missingId;
      }

      id = R.id.cv_answer2;
      WeightCardView cvAnswer2 = (WeightCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAnswer2 == null) {
        break missingId;
      }

      id = R.id.cv_answer3;
      WeightCardView cvAnswer3 = (WeightCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAnswer3 == null) {
        break missingId;
      }

      id = R.id.cv_answer4;
      WeightCardView cvAnswer4 = (WeightCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAnswer4 == null) {
        break missingId;
      }

      id = R.id.fl_all_item;
      FrameLayout flAllItem = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAllItem == null) {
        break missingId;
      }

      id = R.id.fl_author;
      LinearLayout flAuthor = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAuthor == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout flCover = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_author_cover;
      ImageView ivAuthorCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorCover == null) {
        break missingId;
      }

      id = R.id.iv_copy_drawable;
      ImageView ivCopyDrawable = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopyDrawable == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ImageView ivFullScreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because it is handed whole to TitleBarBinding.bind; that call
      // runs before the remaining tv_ lookups, so anything it throws surfaces first.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleBarBinding binding_titleLayout = TitleBarBinding.bind(titleLayout);

      id = R.id.tv_answer1;
      TextView tvAnswer1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer1 == null) {
        break missingId;
      }

      id = R.id.tv_answer2;
      TextView tvAnswer2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer2 == null) {
        break missingId;
      }

      id = R.id.tv_answer3;
      TextView tvAnswer3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer3 == null) {
        break missingId;
      }

      id = R.id.tv_answer4;
      TextView tvAnswer4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer4 == null) {
        break missingId;
      }

      id = R.id.tv_answer_count;
      TextView tvAnswerCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCount == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_question_author;
      TextView tvQuestionAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAuthor == null) {
        break missingId;
      }

      id = R.id.tv_question_des;
      TextView tvQuestionDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDes == null) {
        break missingId;
      }

      id = R.id.tv_result_tip;
      TextView tvResultTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultTip == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast of rootView to FrameLayout must match
      // the layout's root element.
      return new ActivityQuestionDetailBinding((FrameLayout) rootView, cvAnswer1, cvAnswer2,
          cvAnswer3, cvAnswer4, flAllItem, flAuthor, flContent, flCover, ivAuthorCover,
          ivCopyDrawable, ivFullScreen, llBottom, binding_titleLayout, tvAnswer1, tvAnswer2,
          tvAnswer3, tvAnswer4, tvAnswerCount, tvAuthorName, tvQuestionAuthor, tvQuestionDes,
          tvResultTip);
    }
    // getResourceName turns the numeric id into package:type/name form for the message, and throws
    // Resources.NotFoundException instead if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
