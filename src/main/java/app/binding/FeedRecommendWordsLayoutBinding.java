/*
 * Finds the flow of word tags and its title in the recommended-words card and keeps them with the
 * LinearLayout root, built either by inflate or by bind on an existing tree.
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
import cn.com.cybetix.soda.app.main.search.view.FlowTagLayout;

/**
 * The recommended-words card of the feed: a title over a flow of word tags.
 */
public final class FeedRecommendWordsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * FlowTagLayout is an app view; bind only checks that it is present and of this class.
   */
  @NonNull
  public final FlowTagLayout flowTagLayout;

  @NonNull
  public final TextView title;

  private FeedRecommendWordsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FlowTagLayout flowTagLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.flowTagLayout = flowTagLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRecommendWordsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.feed_recommend_words_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRecommendWordsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // flow_tag_layout is checked before title, so when both are missing the message names
    // flow_tag_layout.
    missingId: {
      id = R.id.flow_tag_layout;
      FlowTagLayout flowTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowTagLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FeedRecommendWordsLayoutBinding((LinearLayout) rootView, flowTagLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
