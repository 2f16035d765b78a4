/*
 * Binds a header made of a CircleImageView and two TextViews under a LinearLayout root, starting
 * from a root the caller has already inflated. bind checks iv_topic_user, tv_topic_time and
 * tv_topic_title in order and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TopicHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivTopicUser;

  /**
   * Same object as rootView; the root is exposed under two names.
   */
  @NonNull
  public final LinearLayout topicLayout;

  @NonNull
  public final TextView tvTopicTime;

  @NonNull
  public final TextView tvTopicTitle;

  private TopicHeaderBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivTopicUser,
      @NonNull LinearLayout topicLayout, @NonNull TextView tvTopicTime,
      @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.ivTopicUser = ivTopicUser;
    this.topicLayout = topicLayout;
    this.tvTopicTime = tvTopicTime;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_topic_user;
      CircleImageView ivTopicUser = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicUser == null) {
        break missingId;
      }

      // Taken by cast between the lookups because the child search does not cover the root view; a
      // root that is not a LinearLayout throws ClassCastException here, before the two text
      // lookups run.
      LinearLayout topicLayout = (LinearLayout) rootView;

      id = R.id.tv_topic_time;
      TextView tvTopicTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTime == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      return new TopicHeaderBinding((LinearLayout) rootView, ivTopicUser, topicLayout, tvTopicTime,
          tvTopicTitle);
    }
    // id is the lookup that failed; a missing tv_topic_title, for instance, yields a name ending
    // ':id/tv_topic_title'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
