/*
 * Binds the feed_like_and_comment_item layout. inflate builds the tree and passes it to bind,
 * which finds each child by ID in order and fails on the first missing one, naming it by resource.
 * The container field and getRoot refer to the same ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.SodaLottieAnimationView;

public final class FeedLikeAndCommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icComment;

  @NonNull
  public final SodaLottieAnimationView icLike;

  @NonNull
  public final ImageView icMore;

  /**
   * Holds the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  private FeedLikeAndCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icComment, @NonNull SodaLottieAnimationView icLike,
      @NonNull ImageView icMore, @NonNull ConstraintLayout container,
      @NonNull TextView publishTime, @NonNull TextView tvCommentCount,
      @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.icComment = icComment;
    this.icLike = icLike;
    this.icMore = icMore;
    this.container = container;
    this.publishTime = publishTime;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here; with attachToParent true the parent must be
   * non-null, since it is used directly to add the new root.
   */
  @NonNull
  public static FeedLikeAndCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the item's own root, which bind needs;
    // attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.feed_like_and_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedLikeAndCommentItemBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ic_comment;
      ImageView icComment = ViewBindings.findChildViewById(rootView, id);
      if (icComment == null) {
        break missingId;
      }

      id = R.id.ic_like;
      SodaLottieAnimationView icLike = ViewBindings.findChildViewById(rootView, id);
      if (icLike == null) {
        break missingId;
      }

      id = R.id.ic_more;
      ImageView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      // Taken by casting the root, since the lookup searches only below it; this runs before
      // publish_time is looked up, so a root of another type throws ClassCastException before any
      // later missing view can be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so by this point it always succeeds.
      return new FeedLikeAndCommentItemBinding((ConstraintLayout) rootView, icComment, icLike,
          icMore, container, publishTime, tvCommentCount, tvLikeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
