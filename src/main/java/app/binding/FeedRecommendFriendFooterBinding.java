/*
 * Binds the footer list-item layout to typed references for its summary and tag text views.
 * inflate builds the view tree without attaching it and then hands it to bind. bind looks up each
 * child by id in order and stops at the first missing one with a NullPointerException, so a
 * returned binding always has both fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class FeedRecommendFriendFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTag;

  private FeedRecommendFriendFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSummary, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvSummary = tvSummary;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRecommendFriendFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent without adding it. The add is then done explicitly, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.feed_recommend_friend_footer_2_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRecommendFriendFooterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_summary;
      // findChildViewById searches only the descendants of rootView, never rootView itself.
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after both lookups have passed.
      return new FeedRecommendFriendFooterBinding((LinearLayout) rootView, tvSummary, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
