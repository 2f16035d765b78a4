/*
 * Binds a LinearLayout list item that holds an included profile section and a recycler view.
 * inflate creates the item and hands its root to bind. bind first resolves feed_profile_item and
 * wraps it in a nested UserProfileBinding2, then finds recycler_view. The first absent ID is
 * reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.recycleview.OrientationAwareRecyclerView;

public final class FeedRecommendThemeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view with ID feed_profile_item, not that view itself.
   */
  @NonNull
  public final UserProfileBinding2 profileItem;

  @NonNull
  public final OrientationAwareRecyclerView recyclerView;

  private FeedRecommendThemeListBinding(@NonNull LinearLayout rootView,
      @NonNull UserProfileBinding2 profileItem,
      @NonNull OrientationAwareRecyclerView recyclerView) {
    this.rootView = rootView;
    this.profileItem = profileItem;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRecommendThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_list_recommend_theme_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRecommendThemeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The included profile is found as a plain View and bound before the recycler view lookup,
      // so the nested bind runs even if recycler_view later turns out to be missing.
      id = R.id.feed_profile_item;
      View profileItem = ViewBindings.findChildViewById(rootView, id);
      if (profileItem == null) {
        break missingId;
      }
      UserProfileBinding2 binding_profileItem = UserProfileBinding2.bind(profileItem);

      id = R.id.recycler_view;
      OrientationAwareRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The returned holder keeps the nested profile binding, so callers reach those views through
      // profileItem rather than by new lookups.
      return new FeedRecommendThemeListBinding((LinearLayout) rootView, binding_profileItem,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
