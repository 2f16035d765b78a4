/*
 * Binds the list item layout feed_content_text_color_bg_list_item, whose frame-layout root holds a
 * scaled cover image and a selection view. The single inflate method takes an explicit parent and
 * passes the result to bind, which requires both children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class FeedContentTextColorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScaleImageView ivCover;

  /**
   * Typed as a plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View ivSelect;

  private FeedContentTextColorItemBinding(@NonNull FrameLayout rootView,
      @NonNull ScaleImageView ivCover, @NonNull View ivSelect) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedContentTextColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent must be false when parent is null, because addView below would then throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.feed_content_text_color_bg_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedContentTextColorItemBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ScaleImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_select;
      View ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The cast assumes the item's root is a FrameLayout, and a different root class throws
      // ClassCastException here.
      return new FeedContentTextColorItemBinding((FrameLayout) rootView, ivCover, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
