/*
 * Binds the ask-question feed card. inflate creates the layout, and bind resolves a nested profile
 * block plus five views in a fixed order, storing them in final public fields of an immutable
 * holder. The profile block is wrapped by UserProfileBinding2.bind, so its own required children
 * are checked before the answer views here are searched. The first id that cannot be found stops
 * the search and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.WeightLinearLayout;

public final class FeedAskQuestionViewholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserProfileBinding2 feedProfileItem;

  @NonNull
  public final WeightLinearLayout llAnswerInfo;

  @NonNull
  public final LinearLayout llAnswerParentLayout;

  @NonNull
  public final TextView tvAddAnswer;

  @NonNull
  public final TextView tvAnswerCount;

  @NonNull
  public final TextView tvQuestionTitle;

  private FeedAskQuestionViewholderBinding(@NonNull FrameLayout rootView,
      @NonNull UserProfileBinding2 feedProfileItem, @NonNull WeightLinearLayout llAnswerInfo,
      @NonNull LinearLayout llAnswerParentLayout, @NonNull TextView tvAddAnswer,
      @NonNull TextView tvAnswerCount, @NonNull TextView tvQuestionTitle) {
    this.rootView = rootView;
    this.feedProfileItem = feedProfileItem;
    this.llAnswerInfo = llAnswerInfo;
    this.llAnswerParentLayout = llAnswerParentLayout;
    this.tvAddAnswer = tvAddAnswer;
    this.tvAnswerCount = tvAnswerCount;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedAskQuestionViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching happens below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_ask_question_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedAskQuestionViewholderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.feed_profile_item;
      // Found as a plain View because the block is wrapped by its own binding rather than used
      // directly.
      View feedProfileItem = ViewBindings.findChildViewById(rootView, id);
      if (feedProfileItem == null) {
        break missingId;
      }
      // UserProfileBinding2.bind casts this view to ConstraintLayout and throws for any of its own
      // missing children, naming that child's id, before ll_answer_info is tried.
      UserProfileBinding2 binding_feedProfileItem = UserProfileBinding2.bind(feedProfileItem);

      id = R.id.ll_answer_info;
      // findChildViewById returns a generic type, so a view with this id but a different class
      // fails with ClassCastException on assignment rather than producing the missing-view
      // message.
      WeightLinearLayout llAnswerInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerInfo == null) {
        break missingId;
      }

      id = R.id.ll_answer_parent_layout;
      LinearLayout llAnswerParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerParentLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_answer;
      TextView tvAddAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer_count;
      TextView tvAnswerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCount == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      return new FeedAskQuestionViewholderBinding((FrameLayout) rootView, binding_feedProfileItem,
          llAnswerInfo, llAnswerParentLayout, tvAddAnswer, tvAnswerCount, tvQuestionTitle);
    }
    // Example: if tv_add_answer is absent, id still holds R.id.tv_add_answer at the break, and the
    // message ends with its full resource name in package:id/tv_add_answer form. tv_answer_count
    // and tv_question_title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
