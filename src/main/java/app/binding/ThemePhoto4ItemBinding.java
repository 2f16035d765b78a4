/*
 * Binds a themed card under a RoundLinearLayout root, holding four scalable photos, a more text, a
 * FrameLayout named reference and a nested tag sub-layout. inflate builds the card unattached,
 * optionally adds it to the parent, and calls bind. bind first wraps the tag bar's root with its
 * own binding, then finds the four photos and the remaining children in order. It reuses the root
 * as the container field and throws with the resource name of the first missing id. A returned
 * binding has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundLinearLayout;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class ThemePhoto4ItemBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Nested binding built from the child with id feed_tag_bar, not the raw view.
   */
  @NonNull
  public final TagItemBinding feedTagBar;

  @NonNull
  public final ScaleImageView ivPhoto1;

  @NonNull
  public final ScaleImageView ivPhoto2;

  @NonNull
  public final ScaleImageView ivPhoto3;

  @NonNull
  public final ScaleImageView ivPhoto4;

  /**
   * The same object as rootView, obtained by cast rather than lookup.
   */
  @NonNull
  public final RoundLinearLayout container;

  @NonNull
  public final FrameLayout reference;

  @NonNull
  public final TextView tvMore;

  private ThemePhoto4ItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TagItemBinding feedTagBar, @NonNull ScaleImageView ivPhoto1,
      @NonNull ScaleImageView ivPhoto2, @NonNull ScaleImageView ivPhoto3,
      @NonNull ScaleImageView ivPhoto4, @NonNull RoundLinearLayout container,
      @NonNull FrameLayout reference, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.feedTagBar = feedTagBar;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.container = container;
    this.reference = reference;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemePhoto4ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.theme_photo_4_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemePhoto4ItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_tag_bar;
      View feedTagBar = ViewBindings.findChildViewById(rootView, id);
      if (feedTagBar == null) {
        break missingId;
      }
      // Runs before any photo is looked up, so a failure in the tag bar's own bind is raised first
      // and skips the message below.
      TagItemBinding binding_feedTagBar = TagItemBinding.bind(feedTagBar);

      id = R.id.iv_photo_1;
      // The four photo lookups run in order 1 to 4, and the first one missing ends the search.
      ScaleImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo_2;
      ScaleImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_photo_3;
      ScaleImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.iv_photo_4;
      ScaleImageView ivPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto4 == null) {
        break missingId;
      }

      // Cast from the root, so it needs no null check. id still holds R.id.iv_photo_4 here but is
      // reassigned before the next lookup.
      RoundLinearLayout container = (RoundLinearLayout) rootView;

      id = R.id.reference;
      FrameLayout reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // rootView and container are passed as the same view.
      return new ThemePhoto4ItemBinding((RoundLinearLayout) rootView, binding_feedTagBar, ivPhoto1,
          ivPhoto2, ivPhoto3, ivPhoto4, container, reference, tvMore);
    }
    // For example, with all four photos found but reference absent, id is R.id.reference and
    // tv_more is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
