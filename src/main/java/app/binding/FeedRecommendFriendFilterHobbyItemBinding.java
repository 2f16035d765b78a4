/*
 * Binds the hobby filter list item layout, which has a ConstraintLayout root, by fetching a
 * scaling cover image, a plain selected view and a name label. inflate always ends in bind, and
 * bind either fills all three fields or throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedRecommendFriendFilterHobbyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScaleImageView ivCover;

  /**
   * Held as a plain View because its lookup casts to nothing narrower, so any widget with this ID
   * satisfies it.
   */
  @NonNull
  public final View selected;

  @NonNull
  public final TextView tvName;

  private FeedRecommendFriendFilterHobbyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScaleImageView ivCover, @NonNull View selected, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.selected = selected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRecommendFriendFilterHobbyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.feed_recommend_friend_filter_hobby_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRecommendFriendFilterHobbyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ScaleImageView ivCover = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.selected;
      // There is no cast here, so unlike the neighbouring lookups this one cannot fail with
      // ClassCastException; only absence breaks out.
      View selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new FeedRecommendFriendFilterHobbyItemBinding((ConstraintLayout) rootView, ivCover,
          selected, tvName);
    }
    // Reports the ID of the first missing view in the order iv_cover, selected, tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
