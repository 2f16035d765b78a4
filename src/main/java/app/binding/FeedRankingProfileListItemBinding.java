/*
 * Wraps the tree inflated from R.layout.feed_ranking_profile_list_item, a RelativeLayout root with
 * a CircleImageView avatar and name and tag texts. inflate creates the tree and hands it to bind.
 * bind finds the three children by id in order, and constructs the object only when all are
 * present, so every field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedRankingProfileListItemBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout, and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  private FeedRankingProfileListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView tvName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRankingProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout params. The add is handled
    // separately below.
    View root = inflater.inflate(R.layout.feed_ranking_profile_list_item, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRankingProfileListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only after avatar, tv_name and tv_tag are all found. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new FeedRankingProfileListItemBinding((RelativeLayout) rootView, avatar, tvName,
          tvTag);
    }
    // id holds the failed lookup. With avatar present but tv_name absent, the message names
    // tv_name, and tv_tag is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
