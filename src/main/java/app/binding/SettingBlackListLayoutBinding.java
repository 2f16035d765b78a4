/*
 * Binds the blacklist page's frame root and hands its one included child, load_refresh_layout, to
 * LoadRefreshLayoutBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * The blacklist page's data view (setting_black_list_layout): the load-more list it holds.
 */
public final class SettingBlackListLayoutBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LoadRefreshLayoutBinding loadRefreshLayout;

  private SettingBlackListLayoutBinding(FrameLayout rootView,
      LoadRefreshLayoutBinding loadRefreshLayout) {
    this.rootView = rootView;
    this.loadRefreshLayout = loadRefreshLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SettingBlackListLayoutBinding bind(View rootView) {
    // With a single child there is no labelled block; a failed lookup leads straight to the
    // exception that names this id.
    int id = R.id.load_refresh_layout;
    View loadRefreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (loadRefreshLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The nested bind receives the found child view, so LoadRefreshLayoutBinding applies its own
    // checks to that subtree. The root must be a FrameLayout.
    return new SettingBlackListLayoutBinding((FrameLayout) rootView,
        LoadRefreshLayoutBinding.bind(loadRefreshLayout));
  }
}
