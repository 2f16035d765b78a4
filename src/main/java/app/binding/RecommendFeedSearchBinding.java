/*
 * Inflates R.layout.item_recommend_feed_search_layout and binds its one required child, etSearch,
 * under a RoundFrameLayout root. With only one lookup, bind checks it directly and throws a
 * NullPointerException naming the et_search id if it is absent, without a labeled block.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundFrameLayout;

public final class RecommendFeedSearchBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  /**
   * Typed as TextView, so only TextView methods are available through this field.
   */
  @NonNull
  public final TextView etSearch;

  private RecommendFeedSearchBinding(@NonNull RoundFrameLayout rootView,
      @NonNull TextView etSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFeedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the RoundFrameLayout itself; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_feed_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendFeedSearchBinding bind(@NonNull View rootView) {
    int id = R.id.et_search;
    TextView etSearch = ViewBindings.findChildViewById(rootView, id);
    if (etSearch == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root to RoundFrameLayout, throwing ClassCastException for any other root type.
    return new RecommendFeedSearchBinding((RoundFrameLayout) rootView, etSearch);
  }
}
