/*
 * Wraps a tag bar that is already part of a view hierarchy. There is no inflate, so callers pass
 * an existing view to bind. bind resolves two ScaleImageViews, an ImageView and two TextViews
 * under a LinearLayout root, and exposes the root again as the public layout field. The first id
 * not found among rootView's descendants is named in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class TagBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleImageView ivTagIcon;

  @NonNull
  public final ScaleImageView ivTagIconBrand;

  @NonNull
  public final ImageView tagBarContentLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvTagContent;

  @NonNull
  public final TextView tvTagName;

  private TagBarBinding(@NonNull LinearLayout rootView, @NonNull ScaleImageView ivTagIcon,
      @NonNull ScaleImageView ivTagIconBrand, @NonNull ImageView tagBarContentLayout,
      @NonNull LinearLayout layout, @NonNull TextView tvTagContent, @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
    this.ivTagIconBrand = ivTagIconBrand;
    this.tagBarContentLayout = tagBarContentLayout;
    this.layout = layout;
    this.tvTagContent = tvTagContent;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagBarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_tag_icon;
      ScaleImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon_brand;
      ScaleImageView ivTagIconBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIconBrand == null) {
        break missingId;
      }

      id = R.id.tag_bar_content_layout;
      // tag_bar_content_layout is typed as ImageView, so a view of another class with this id
      // fails with ClassCastException on assignment.
      ImageView tagBarContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagBarContentLayout == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it has no null check; a root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_tag_content;
      TextView tvTagContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTagContent == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // rootView and layout receive the same object.
      return new TagBarBinding((LinearLayout) rootView, ivTagIcon, ivTagIconBrand,
          tagBarContentLayout, layout, tvTagContent, tvTagName);
    }
    // Example: with the three images found and tv_tag_content missing, id holds
    // R.id.tv_tag_content at the break, so that id's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
