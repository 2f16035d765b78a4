/*
 * Gives typed access to a screen layout whose root is a swipe-back layout holding an app bar, a
 * title bar row, a refresh area, a title bar and a head section. inflate builds the tree and
 * passes its root to bind. bind finds each child by id, wraps the included sections in their own
 * bindings and stores them in final fields. A missing child ends bind with a NullPointerException
 * naming that id, so no half-filled binding is ever returned.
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

public final class BaseHeadViewBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final LinearLayout flTitleBar;

  @NonNull
  public final FeedRefreshBinding refreshLayout;

  @NonNull
  public final TitleBarBinding titleBarLayout;

  @NonNull
  public final MyHeadViewBinding topicHeadLayout;

  private BaseHeadViewBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull AppBarBinding appBarLayout, @NonNull LinearLayout flTitleBar,
      @NonNull FeedRefreshBinding refreshLayout, @NonNull TitleBarBinding titleBarLayout,
      @NonNull MyHeadViewBinding topicHeadLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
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
  public static BaseHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.actiivty_base_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseHeadViewBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the constructor call; e.g. if app_bar_layout
    // is found but fl_title_bar is absent, id still holds R.id.fl_title_bar on exit.
    missingId: {
      id = R.id.app_bar_layout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.fl_title_bar;
      LinearLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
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
      TitleBarBinding binding_titleBarLayout = TitleBarBinding.bind(titleBarLayout);

      id = R.id.topic_head_layout;
      View topicHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicHeadLayout == null) {
        break missingId;
      }
      MyHeadViewBinding binding_topicHeadLayout = MyHeadViewBinding.bind(topicHeadLayout);

      // The cast requires the root to be the swipe-back layout type; a root of a different type
      // throws ClassCastException here, after every child was already found.
      return new BaseHeadViewBinding((SodaSwipeBackLayout) rootView, binding_appBarLayout,
          flTitleBar, binding_refreshLayout, binding_titleBarLayout, binding_topicHeadLayout);
    }
    // Resolves to a full name such as <package>:id/fl_title_bar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
