/*
 * Holds typed references to the parts of a topic feed screen whose root is a SodaSwipeBackLayout.
 * inflate loads the layout and hands its root to bind. bind finds six children by id in a fixed
 * order. It wraps five of them in their own binding classes and keeps the title bar as a plain
 * LinearLayout. The first lookup that fails stops the walk and becomes an exception naming that
 * id, so either every field is set or no object is made.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedTopicLayoutBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final ProfileLayoutBinding feedStickLayout;

  @NonNull
  public final LinearLayout flTitleBar;

  @NonNull
  public final FeedRefreshBinding refreshLayout;

  @NonNull
  public final FeedDialogBinding titleBarLayout;

  @NonNull
  public final MyHeadViewBinding topicHeadLayout;

  private FeedTopicLayoutBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull AppBarBinding appBarLayout, @NonNull ProfileLayoutBinding feedStickLayout,
      @NonNull LinearLayout flTitleBar, @NonNull FeedRefreshBinding refreshLayout,
      @NonNull FeedDialogBinding titleBarLayout, @NonNull MyHeadViewBinding topicHeadLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.feedStickLayout = feedStickLayout;
    this.flTitleBar = flTitleBar;
    this.refreshLayout = refreshLayout;
    this.titleBarLayout = titleBarLayout;
    this.topicHeadLayout = topicHeadLayout;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This no-parent overload gives the root no parent layout params and leaves it unattached, for
    // use as a whole screen's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feed_topic_layout, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent fails here
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTopicLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break out of this block, it still names
    // the view that was not found.
    missingId: {
      id = R.id.app_bar_layout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The found child is not stored raw; AppBarBinding.bind wraps it, and the field holds that
      // nested binding.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.feed_stick_layout;
      View feedStickLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedStickLayout == null) {
        break missingId;
      }
      ProfileLayoutBinding binding_feedStickLayout = ProfileLayoutBinding.bind(feedStickLayout);

      id = R.id.fl_title_bar;
      LinearLayout flTitleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      FeedRefreshBinding binding_refreshLayout = FeedRefreshBinding.bind(refreshLayout);

      id = R.id.title_bar_layout;
      View titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }
      FeedDialogBinding binding_titleBarLayout = FeedDialogBinding.bind(titleBarLayout);

      id = R.id.topic_head_layout;
      View topicHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicHeadLayout == null) {
        break missingId;
      }
      MyHeadViewBinding binding_topicHeadLayout = MyHeadViewBinding.bind(topicHeadLayout);

      // This cast throws ClassCastException if rootView is not a SodaSwipeBackLayout, and it only
      // runs after all six lookups have passed.
      return new FeedTopicLayoutBinding((SodaSwipeBackLayout) rootView, binding_appBarLayout,
          binding_feedStickLayout, flTitleBar, binding_refreshLayout, binding_titleBarLayout,
          binding_topicHeadLayout);
    }
    // getResourceName turns the int id back into its full resource name, for example
    // <package>:id/refresh_layout, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
