/*
 * Binds one answer row of a question detail list: a rounded ConstraintLayout root holding an
 * avatar and profile area, answer text, four photo views in two frame groups, like, unlike,
 * forward and comment controls, and two counters. inflate loads question_detail_answer_list_item
 * and passes its root to bind. bind checks sixteen ids in a fixed order and builds the instance
 * only when every one resolves. Because the fields are final and non-null, the views can be reused
 * from them without repeated lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;
import cn.com.cybetix.soda.app.widget.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class QuestionDetailAnswerItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final Button btnForward;

  @NonNull
  public final RoundTextView btnLike;

  @NonNull
  public final ImageButton btnUnlike;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * Typed as LinearLayout, so the view with id iv_comment must be that class or a subclass of it.
   */
  @NonNull
  public final LinearLayout ivComment;

  /**
   * The four photo views are separate fields rather than an array, so code that fills them by
   * index must map each index to a field itself.
   */
  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  @NonNull
  public final ImageView ivPhoto4;

  @NonNull
  public final FrameLayout layout1;

  @NonNull
  public final FrameLayout layout2;

  @NonNull
  public final ConstraintLayout profileLayout;

  /**
   * A ConstraintLayout with id reference; other layouts in this package use the same id for
   * different view types, so the id alone does not fix the type.
   */
  @NonNull
  public final ConstraintLayout reference;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  /**
   * Seventeen parameters, root first, in field order; bind is the only caller, so this order only
   * has to agree with its final call.
   */
  private QuestionDetailAnswerItemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull Button btnForward, @NonNull RoundTextView btnLike, @NonNull ImageButton btnUnlike,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout ivComment,
      @NonNull ImageView ivPhoto1, @NonNull ImageView ivPhoto2, @NonNull ImageView ivPhoto3,
      @NonNull ImageView ivPhoto4, @NonNull FrameLayout layout1, @NonNull FrameLayout layout2,
      @NonNull ConstraintLayout profileLayout, @NonNull ConstraintLayout reference,
      @NonNull TextView tvCommentCount, @NonNull TextView tvContent, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.btnForward = btnForward;
    this.btnLike = btnLike;
    this.btnUnlike = btnUnlike;
    this.ivAvatar = ivAvatar;
    this.ivComment = ivComment;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.profileLayout = profileLayout;
    this.reference = reference;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionDetailAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false for attachToRoot gives the row layout params for that parent while
    // still returning the row itself. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.question_detail_answer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDetailAnswerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_forward;
      Button btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btn_like;
      // The generic findChildViewById result is cast to RoundTextView on assignment, so a view of
      // another class under btn_like throws ClassCastException instead of the missing-view error.
      RoundTextView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_unlike;
      ImageButton btnUnlike = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlike == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      LinearLayout ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      // Photo ids here have an underscore before the digit, iv_photo_1 to iv_photo_4, as defined
      // by this row layout.
      id = R.id.iv_photo_1;
      ImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo_2;
      ImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_photo_3;
      ImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.iv_photo_4;
      ImageView ivPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto4 == null) {
        break missingId;
      }

      id = R.id.layout_1;
      FrameLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      FrameLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.reference;
      ConstraintLayout reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root cast to RoundConstraintLayout is
      // the last check that can fail.
      return new QuestionDetailAnswerItemBinding((RoundConstraintLayout) rootView, btnForward,
          btnLike, btnUnlike, ivAvatar, ivComment, ivPhoto1, ivPhoto2, ivPhoto3, ivPhoto4, layout1,
          layout2, profileLayout, reference, tvCommentCount, tvContent, tvCount);
    }
    // With several views absent, only the first in lookup order is named: missing both iv_photo_3
    // and tv_count reports iv_photo_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
