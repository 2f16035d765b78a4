/*
 * Gives typed access to a row whose root is a LinearLayout holding two ScaleImageView icons and
 * two TextViews looked up by id. Only bind creates an instance, from a view the caller already
 * has. It either sets all five fields or throws, naming the first id it could not find. The
 * container field and getRoot() refer to the same LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TagItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final ScaleImageView ivTagIcon;
  @NonNull
  public final ScaleImageView ivTagIconBrand;
  @NonNull
  public final TextView tvTagContent;
  @NonNull
  public final TextView tvTagName;
  private final LinearLayout rootView;
  private TagItemBinding(@NonNull LinearLayout rootView, @NonNull ScaleImageView ivTagIcon,
      @NonNull ScaleImageView ivTagIconBrand, @NonNull LinearLayout container,
      @NonNull TextView tvTagContent, @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
    this.ivTagIconBrand = ivTagIconBrand;
    this.container = container;
    this.tvTagContent = tvTagContent;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id pointing at the missing view. For example,
    // if only tv_tag_name is absent, the earlier steps succeed and id equals R.id.tv_tag_name when
    // the block is left.
    missingId: {
      id = R.id.iv_tag_icon;
      ScaleImageView ivTagIcon = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon_brand;
      ScaleImageView ivTagIconBrand = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTagIconBrand == null) {
        break missingId;
      }

      // container is the root itself, cast with no null check; a root of another type throws
      // ClassCastException here, before the text views are looked up.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_tag_content;
      TextView tvTagContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTagContent == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      return new TagItemBinding((LinearLayout) rootView, ivTagIcon, ivTagIconBrand, container,
          tvTagContent, tvTagName);
    }
    // Reached only through a break; the failing id becomes a readable resource name in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
