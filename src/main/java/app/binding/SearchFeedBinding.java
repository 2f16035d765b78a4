/*
 * Binds the search feed fragment layout: a LinearLayout root with an included load-more list and a
 * ViewStub. bind finds the included root by id and wraps it in its own
 * RecyclerViewWithLoadMoreBinding, then finds the stub. A missing view ends binding with an
 * exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding rather than a View. The included view itself is reached through it
   * and is not stored here.
   */
  @NonNull
  public final RecyclerViewWithLoadMoreBinding loadRefreshLayout;

  /**
   * This keeps the stub object itself. Once inflated, a ViewStub removes itself from the
   * hierarchy, so after that this field no longer refers to a view on screen.
   */
  @NonNull
  public final ViewStub viewStub;

  private SearchFeedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewWithLoadMoreBinding loadRefreshLayout, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.loadRefreshLayout = loadRefreshLayout;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_feed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFeedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.load_refresh_layout;
      View loadRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadRefreshLayout == null) {
        break missingId;
      }
      // The nested bind runs before view_stub is checked. Any failure inside the included layout
      // therefore surfaces before a missing stub could be reported.
      RecyclerViewWithLoadMoreBinding binding_loadRefreshLayout = RecyclerViewWithLoadMoreBinding.bind(loadRefreshLayout);

      id = R.id.view_stub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      return new SearchFeedBinding((LinearLayout) rootView, binding_loadRefreshLayout, viewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
