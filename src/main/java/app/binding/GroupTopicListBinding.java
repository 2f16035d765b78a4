/*
 * Binds the root of the activity_group_topic_list layout to typed fields for its title bar
 * container and four included sections. bind checks each id in turn and, for each included
 * section, hands the found view to that section's own binding class, so nested fields are wired
 * before the outer object is built. Both inflate overloads route through bind, so a returned
 * instance always has every field set.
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

public final class GroupTopicListBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final LinearLayout titleBarLayout;

  /**
   * Each included section is held as its own binding rather than a raw View, so its children are
   * reached through that object's fields.
   */
  @NonNull
  public final ToolbarBinding groupAppBar;

  @NonNull
  public final GroupHeadBinding headLayout;

  @NonNull
  public final GroupRefreshBinding loadRefreshLayout;

  @NonNull
  public final TitleBarBinding titleBar;

  private GroupTopicListBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull LinearLayout titleBarLayout, @NonNull ToolbarBinding groupAppBar,
      @NonNull GroupHeadBinding headLayout, @NonNull GroupRefreshBinding loadRefreshLayout,
      @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.titleBarLayout = titleBarLayout;
    this.groupAppBar = groupAppBar;
    this.headLayout = headLayout;
    this.loadRefreshLayout = loadRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  /**
   * Each included view is checked for null before its nested binding is built from it, so a
   * missing include is reported here by its own id. The root must be a SodaSwipeBackLayout or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static GroupTopicListBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.fl_title_bar;
      LinearLayout titleBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.group_app_bar;
      View groupAppBar = ViewBindings.findChildViewById(rootView, id);
      if (groupAppBar == null) {
        break missingId;
      }
      ToolbarBinding binding_groupAppBar = ToolbarBinding.bind(groupAppBar);

      id = R.id.head_layout;
      View headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }
      GroupHeadBinding binding_headLayout = GroupHeadBinding.bind(headLayout);

      id = R.id.load_refresh_layout;
      View loadRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadRefreshLayout == null) {
        break missingId;
      }
      GroupRefreshBinding binding_loadRefreshLayout = GroupRefreshBinding.bind(loadRefreshLayout);

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      return new GroupTopicListBinding((SodaSwipeBackLayout) rootView, titleBarLayout,
          binding_groupAppBar, binding_headLayout, binding_loadRefreshLayout, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Overload for a standalone tree: with no parent, the root gets no parent layout params and is
   * not attached anywhere.
   */
  @NonNull
  public static GroupTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a given parent only supplies layout params; attaching is done by hand
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
