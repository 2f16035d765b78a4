/*
 * Binds a relative-layout header to its title image; the root also fills the layout field, so
 * iv_title_bar is the only id looked up. inflate creates the header and bind checks it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpecialTopicHeadImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitleBar;

  /**
   * Same object as getRoot returns, assigned in bind by casting the root.
   */
  @NonNull
  public final RelativeLayout layout;

  private SpecialTopicHeadImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTitleBar, @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.ivTitleBar = ivTitleBar;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only iv_title_bar can trigger the missing-view exception; the root cast comes after that
   * lookup, so a wrong root type shows up as a ClassCastException only once the image is found.
   */
  @NonNull
  public static SpecialTopicHeadImageBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_title_bar;
      ImageView ivTitleBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBar == null) {
        break missingId;
      }

      RelativeLayout layout = (RelativeLayout) rootView;

      return new SpecialTopicHeadImageBinding((RelativeLayout) rootView, ivTitleBar, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SpecialTopicHeadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_special_topic_head_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
