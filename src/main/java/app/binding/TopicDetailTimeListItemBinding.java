/*
 * Wraps topic_detail_time_list_item. inflate creates the view and hands it to bind, which finds
 * the like animation, the like count and the time label and returns a binding that holds them with
 * the root. If any of these children is missing, bind throws a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.SodaLottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of topic_detail_time_list_item: the publish time, the like icon and the like count.
 */
public final class TopicDetailTimeListItemBinding implements ViewBinding {
  private final View rootView;

  public final SodaLottieAnimationView icLike;

  public final TextView tvLikeCount;

  public final TextView tvTime;

  private TopicDetailTimeListItemBinding(View rootView, SodaLottieAnimationView icLike,
      TextView tvLikeCount, TextView tvTime) {
    this.rootView = rootView;
    this.icLike = icLike;
    this.tvLikeCount = tvLikeCount;
    this.tvTime = tvTime;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TopicDetailTimeListItemBinding bind(View view) {
    int id;
    missingId: {
      // Each lookup assigns id inline before searching, so the labelled break leaves id on the
      // first missing view. The checks run in the order ic_like, tv_like_count, tv_time.
      SodaLottieAnimationView icLike = ViewBindings.findChildViewById(view, id = R.id.ic_like);
      if (icLike == null) break missingId;
      TextView tvLikeCount = ViewBindings.findChildViewById(view, id = R.id.tv_like_count);
      if (tvLikeCount == null) break missingId;
      TextView tvTime = ViewBindings.findChildViewById(view, id = R.id.tv_time);
      if (tvTime == null) break missingId;
      return new TopicDetailTimeListItemBinding(view, icLike, tvLikeCount, tvTime);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TopicDetailTimeListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it only when
    // attachToParent is true, and bind then checks its children.
    View root = inflater.inflate(R.layout.topic_detail_time_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
