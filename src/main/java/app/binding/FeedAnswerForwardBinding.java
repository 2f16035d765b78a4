/*
 * Wraps the answer-forward feed item layout in typed references. inflate builds the view tree and
 * then calls bind. bind looks up every required child by ID and hands them all to the private
 * constructor. Two children are included layouts, so they are wrapped in their own
 * UserProfileBinding2 and MaxLineTextBinding objects rather than held as raw views. Once built,
 * the object does not change, and getRoot returns the FrameLayout that was passed to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.WeightLinearLayout;

public final class FeedAnswerForwardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaxLineTextBinding summary;

  @NonNull
  public final ImageView forwardMore;

  @NonNull
  public final WeightLinearLayout answerInfo;

  @NonNull
  public final LinearLayout answerParent;

  @NonNull
  public final TextView answerContent;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final UserProfileBinding2 profile;

  /**
   * Parameter order differs from the lookup order in bind: summary comes second and profile comes
   * last. bind must therefore pass its arguments in this order, not in the order it finds the
   * views.
   */
  private FeedAnswerForwardBinding(@NonNull FrameLayout rootView,
      @NonNull MaxLineTextBinding summary, @NonNull ImageView forwardMore,
      @NonNull WeightLinearLayout answerInfo, @NonNull LinearLayout answerParent,
      @NonNull TextView answerContent, @NonNull TextView count, @NonNull TextView questionTitle,
      @NonNull UserProfileBinding2 profile) {
    this.rootView = rootView;
    this.summary = summary;
    this.forwardMore = forwardMore;
    this.answerInfo = answerInfo;
    this.answerParent = answerParent;
    this.answerContent = answerContent;
    this.count = count;
    this.questionTitle = questionTitle;
    this.profile = profile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedAnswerForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent but still return the inflated root; with true it would return parent, which bind
    // cannot use. parent must be non-null when attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.item_feed_answer_forward_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedAnswerForwardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just
    // searched, so the exception names the first missing view. For example, if tv_count is absent,
    // the message ends in id/tv_count.
    missingId: {
      id = R.id.feed_profile_item;
      View feedProfileItem = ViewBindings.findChildViewById(rootView, id);
      if (feedProfileItem == null) {
        break missingId;
      }
      // The found view is the root of an included layout, so it is wrapped by its own binding,
      // which ends up in the profile field.
      UserProfileBinding2 binding_feedProfileItem = UserProfileBinding2.bind(feedProfileItem);

      id = R.id.feed_summary_item;
      View feedSummaryItem = ViewBindings.findChildViewById(rootView, id);
      if (feedSummaryItem == null) {
        break missingId;
      }
      MaxLineTextBinding binding_feedSummaryItem = MaxLineTextBinding.bind(feedSummaryItem);

      id = R.id.iv_forward_more;
      ImageView ivForwardMore = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardMore == null) {
        break missingId;
      }

      id = R.id.ll_answer_info;
      WeightLinearLayout llAnswerInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerInfo == null) {
        break missingId;
      }

      id = R.id.ll_answer_parent_layout;
      LinearLayout llAnswerParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerParentLayout == null) {
        break missingId;
      }

      id = R.id.tv_answer_content;
      TextView tvAnswerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose top-level view is not a FrameLayout
      // therefore fails here with ClassCastException, not with the missing-view message.
      return new FeedAnswerForwardBinding((FrameLayout) rootView, binding_feedSummaryItem,
          ivForwardMore, llAnswerInfo, llAnswerParentLayout, tvAnswerContent, tvCount,
          tvQuestionTitle, binding_feedProfileItem);
    }
    // getResourceName returns the full package:type/entry name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
