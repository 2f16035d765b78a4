/*
 * Wraps one reply row: the avatar, commenter name, reply marker, replied-to name, time and text,
 * all found under a root of any view class. The only inflate takes a parent and an attach flag,
 * then delegates to bind. Bind requires all six ids and stops at the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * Views of feed_detail_comment_reply_list_item: the commenter, the user replied to, the text and
 * its time.
 */
public final class FeedDetailCommentReplyListItemBinding implements ViewBinding {
  /**
   * Stored as View, so bind accepts any root class with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReplyName;

  @NonNull
  public final TextView tvReplyTime;

  @NonNull
  public final TextView tvSummary;

  private FeedDetailCommentReplyListItemBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull TextView tvName, @NonNull TextView tvReply, @NonNull TextView tvReplyName,
      @NonNull TextView tvReplyTime, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvReplyName = tvReplyName;
    this.tvReplyTime = tvReplyTime;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers always pass a parent argument. It may be null
   * only while attachToParent is false.
   */
  @NonNull
  public static FeedDetailCommentReplyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added afterwards if requested, so parent serves for
    // layout params during inflation.
    View root = inflater.inflate(R.layout.feed_detail_comment_reply_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailCommentReplyListItemBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order avatar, tv_name, tv_reply, tv_reply_name, tv_reply_time,
    // tv_summary. Example: if tv_reply_name and tv_summary are both absent, the break happens at
    // tv_reply_name, so only that one is named.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_name;
      TextView tvReplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyName == null) {
        break missingId;
      }

      id = R.id.tv_reply_time;
      TextView tvReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTime == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // All six views were found, and rootView passes through unchanged as the binding's root.
      return new FeedDetailCommentReplyListItemBinding(rootView, avatar, tvName, tvReply,
          tvReplyName, tvReplyTime, tvSummary);
    }
    // The exception is thrown instead of returning a partly filled binding, so the public fields
    // are never null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
