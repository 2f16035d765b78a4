/*
 * Binds a layout that exposes no child views, only its LinearLayout root; inflate builds the tree
 * and bind just wraps the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;

public final class MediaThemePosterOutBinding implements ViewBinding {
  private final LinearLayout rootView;

  private MediaThemePosterOutBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MediaThemePosterOutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_theme_poster_out_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediaThemePosterOutBinding bind(View rootView) {
    // With no children to look up, a null root is the only failure checked, and it is raised
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout throws ClassCastException here.
    return new MediaThemePosterOutBinding((LinearLayout) rootView);
  }
}
