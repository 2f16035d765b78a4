/*
 * Binds the answer "next tip" item: a FrameLayout root with a push-more row, an arrow, two text
 * views and an included author section that has its own binding. inflate builds the tree from
 * item_answer_next_tip_layout and passes it to bind. bind resolves every child by id and wraps the
 * included section through AnswerAuthorItemBinding.bind. Any child absent from the tree ends in a
 * NullPointerException that names its resource id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnswerNextTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AnswerAuthorItemBinding answerAuthorLayout;

  @NonNull
  public final LinearLayout pushMoreLayout;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView contentInfo;

  @NonNull
  public final TextView srlClassicsTitle;

  private AnswerNextTipBinding(@NonNull FrameLayout rootView,
      @NonNull AnswerAuthorItemBinding answerAuthorLayout,
      @NonNull LinearLayout pushMoreLayout, @NonNull ImageView arrow, @NonNull TextView contentInfo,
      @NonNull TextView srlClassicsTitle) {
    this.rootView = rootView;
    this.answerAuthorLayout = answerAuthorLayout;
    this.pushMoreLayout = pushMoreLayout;
    this.arrow = arrow;
    this.contentInfo = contentInfo;
    this.srlClassicsTitle = srlClassicsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerNextTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root suitable layout params;
    // attaching happens separately below, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_answer_next_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerNextTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.answer_author_layout;
      View answerAuthorLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerAuthorLayout == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then wrapped by its own binding; anything
      // that call throws propagates out unchanged rather than through this block's message.
      AnswerAuthorItemBinding binding_answerAuthorLayout = AnswerAuthorItemBinding.bind(answerAuthorLayout);

      id = R.id.ll_push_more;
      LinearLayout pushMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushMoreLayout == null) {
        break missingId;
      }

      id = R.id.srl_classics_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.srl_classics_title;
      TextView srlClassicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsTitle == null) {
        break missingId;
      }

      // This view is looked up last but comes before the title in the constructor, so the
      // positional argument order in the call below decides which field each view lands in.
      id = R.id.tv_content_info;
      TextView contentInfo = ViewBindings.findChildViewById(rootView, id);
      if (contentInfo == null) {
        break missingId;
      }

      return new AnswerNextTipBinding((FrameLayout) rootView, binding_answerAuthorLayout,
          pushMoreLayout, arrow, contentInfo, srlClassicsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
