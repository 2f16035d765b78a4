/*
 * Binds the feed_publish_progress_text_view_holder layout: its one child field, ivCover, is a
 * TextView found under R.id.iv_cover, and the root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class FeedPublishProgressTextViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns its lookup result to TextView, so a view under iv_cover that is not a TextView
   * fails there with ClassCastException.
   */
  @NonNull
  public final TextView ivCover;

  private FeedPublishProgressTextViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPublishProgressTextViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; with attachToParent true and a
    // null parent, the addView below throws.
    View root = inflater.inflate(R.layout.feed_publish_progress_text_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPublishProgressTextViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      TextView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The root cast runs only after iv_cover is found, so a wrong root type shows up as
      // ClassCastException, not as a missing view.
      return new FeedPublishProgressTextViewHolderBinding((ConstraintLayout) rootView, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
