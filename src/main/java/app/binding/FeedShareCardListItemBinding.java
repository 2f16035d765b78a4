/*
 * Wraps the feed_share_card_list_item layout, whose root FeedPosterView is the only bound view.
 * bind does no child lookups: it rejects a null root and casts it, so poster and getRoot return
 * the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.feed.widget.FeedPosterView;

import androidx.viewbinding.ViewBinding;

public final class FeedShareCardListItemBinding implements ViewBinding {
  @NonNull
  private final FeedPosterView rootView;

  @NonNull
  public final FeedPosterView poster;

  private FeedShareCardListItemBinding(@NonNull FeedPosterView rootView,
      @NonNull FeedPosterView poster) {
    this.rootView = rootView;
    this.poster = poster;
  }

  @Override
  @NonNull
  public FeedPosterView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedShareCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_share_card_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedShareCardListItemBinding bind(@NonNull View rootView) {
    // The check is explicit because casting null would succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FeedPosterView throws ClassCastException here.
    FeedPosterView poster = (FeedPosterView) rootView;

    return new FeedShareCardListItemBinding((FeedPosterView) rootView, poster);
  }
}
