/*
 * Wraps the inflated feed screen layout, whose root is a SodaSwipeBackLayout, and gives typed
 * access to a title bar container and three nested bindings. Both inflate overloads end in bind.
 * bind looks up each child id in turn, wraps included sub-layouts in their own bindings as it
 * goes, and builds the instance only when every lookup succeeds.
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
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

public final class ActivityFeedBrandPoiTopicBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  /**
   * Three of the four public fields are nested bindings rather than views; only titleBarLayout is
   * a plain view.
   */
  @NonNull
  public final ProfileLayoutBinding stickLayout;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final RecyclerWithRefreshBinding refreshLayout;

  @NonNull
  public final TitleBarBinding titleBar;

  private ActivityFeedBrandPoiTopicBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull ProfileLayoutBinding stickLayout, @NonNull LinearLayout titleBarLayout,
      @NonNull RecyclerWithRefreshBinding refreshLayout, @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.stickLayout = stickLayout;
    this.titleBarLayout = titleBarLayout;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBrandPoiTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBrandPoiTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the inflated root itself, which
    // bind needs. Attaching is done by hand on the next lines, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.actiivty_feed_brand_and_poi_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBrandPoiTopicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.feed_stick_layout;
      View stickLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickLayout == null) {
        break missingId;
      }
      // The included view is bound right away, so any exception from ProfileLayoutBinding.bind
      // surfaces before fl_title_bar or any later id is checked.
      ProfileLayoutBinding binding_stickLayout = ProfileLayoutBinding.bind(stickLayout);

      id = R.id.fl_title_bar;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.load_refresh_layout;
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      RecyclerWithRefreshBinding binding_refreshLayout = RecyclerWithRefreshBinding.bind(refreshLayout);

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // TitleBarBinding.bind throws its own NullPointerException if the title bar lacks one of its
      // children, so that error comes out of this call instead of the one below.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // This cast throws ClassCastException if the root is not a SodaSwipeBackLayout; it runs only
      // after all four children were found.
      return new ActivityFeedBrandPoiTopicBinding((SodaSwipeBackLayout) rootView,
          binding_stickLayout, titleBarLayout, binding_refreshLayout, binding_titleBar);
    }
    // id still holds the id whose lookup failed. For example, if load_refresh_layout is absent,
    // the message ends with its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
