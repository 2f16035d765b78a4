/*
 * Gives typed access to the avatar image and comment text inside one comment-row layout, so
 * callers skip repeated id lookups. Both entry points end in the private constructor: inflate
 * builds the tree and passes it to bind, and bind can also wrap a tree inflated elsewhere, so an
 * instance exists only once every required view was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.WeightImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnswerAddCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WeightImageView ivUserAvatar;

  @NonNull
  public final TextView tvComment;

  private AnswerAddCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull WeightImageView ivUserAvatar, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds each child by id in the order listed; the first one absent leaves the labeled block, and
   * its resource name goes into the NullPointerException. The root must be a LinearLayout or the
   * final cast throws.
   */
  @NonNull
  public static AnswerAddCommentItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_user_avatar;
      WeightImageView ivUserAvatar = (WeightImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      return new AnswerAddCommentItemBinding((LinearLayout) rootView, ivUserAvatar, tvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AnswerAddCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params; the
    // root is added by hand below, so passing true with a null parent throws.
    View root = inflater.inflate(R.layout.item_answer_add_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
