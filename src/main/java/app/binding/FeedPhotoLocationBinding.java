/*
 * Binds the feed_photo_location_activity layout, whose root is a SodaSwipeBackLayout, to typed
 * fields for a title bar, two image buttons, two text fields, a tag label and a nested list
 * binding. The one-argument inflate passes a null parent with attaching off to the three-argument
 * form, which inflates the tree and passes it to bind. bind looks each id up in turn and wraps the
 * load_refresh_layout view in its own RecyclerViewWithLoadMoreBinding. It returns the binding only
 * when all views are found; otherwise it throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

public final class FeedPhotoLocationBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnOk;

  @NonNull
  public final EditText edAddress;

  @NonNull
  public final EditText edCity;

  /**
   * Holds a nested binding rather than the raw view, so callers reach that sub-layout's children
   * through it.
   */
  @NonNull
  public final RecyclerViewWithLoadMoreBinding loadRefreshLayout;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvTag;

  private FeedPhotoLocationBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnOk, @NonNull EditText edAddress,
      @NonNull EditText edCity, @NonNull RecyclerViewWithLoadMoreBinding loadRefreshLayout,
      @NonNull FrameLayout titleBar, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.edAddress = edAddress;
    this.edCity = edCity;
    this.loadRefreshLayout = loadRefreshLayout;
    this.titleBar = titleBar;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhotoLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from; use the
    // three-argument overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPhotoLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.feed_photo_location_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhotoLocationBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ed_address;
      EditText edAddress = ViewBindings.findChildViewById(rootView, id);
      if (edAddress == null) {
        break missingId;
      }

      id = R.id.ed_city;
      EditText edCity = ViewBindings.findChildViewById(rootView, id);
      if (edCity == null) {
        break missingId;
      }

      id = R.id.load_refresh_layout;
      // Looked up as a plain View, because only the nested binding's bind needs its concrete type.
      View loadRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadRefreshLayout == null) {
        break missingId;
      }
      // The nested bind runs before title_bar and tv_tag are checked, so anything it throws
      // surfaces ahead of a missing-id error for those two views; nothing here catches it.
      RecyclerViewWithLoadMoreBinding binding_loadRefreshLayout = RecyclerViewWithLoadMoreBinding.bind(loadRefreshLayout);

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast requires the root to be a SodaSwipeBackLayout; any other type throws
      // ClassCastException after all lookups succeeded.
      return new FeedPhotoLocationBinding((SodaSwipeBackLayout) rootView, btnBack, btnOk, edAddress,
          edCity, binding_loadRefreshLayout, titleBar, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
