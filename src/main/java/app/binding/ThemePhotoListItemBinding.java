/*
 * Binds a two-photo list item whose root is a RoundLinearLayout, exposing two ScaleImageView
 * photos and an embedded tag bar wrapped in TagItemBinding. The root doubles as itemLayout, so
 * rootView and itemLayout refer to the same view and need no lookup. Only feed_tag_bar and the two
 * photos are searched for.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundLinearLayout;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class ThemePhotoListItemBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TagItemBinding feedTagBar;

  @NonNull
  public final ScaleImageView ivPhoto1;

  @NonNull
  public final ScaleImageView ivPhoto2;

  /**
   * The same object as the root; no child with this id is looked up.
   */
  @NonNull
  public final RoundLinearLayout itemLayout;

  private ThemePhotoListItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TagItemBinding feedTagBar, @NonNull ScaleImageView ivPhoto1,
      @NonNull ScaleImageView ivPhoto2, @NonNull RoundLinearLayout itemLayout) {
    this.rootView = rootView;
    this.feedTagBar = feedTagBar;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemePhotoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // theme_photo_2_list_item is inflated unattached, so bind gets the item root rather than
    // parent.
    View root = inflater.inflate(R.layout.theme_photo_2_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemePhotoListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.feed_tag_bar;
      View feedTagBar = ViewBindings.findChildViewById(rootView, id);
      if (feedTagBar == null) {
        break missingId;
      }
      // The tag bar view is wrapped right after it is found, before the photo lookups run.
      TagItemBinding binding_feedTagBar = TagItemBinding.bind(feedTagBar);

      id = R.id.iv_photo_1;
      ScaleImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo_2;
      ScaleImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      // Taken from the root instead of through findChildViewById, which only looks below the root;
      // the cast throws ClassCastException if the root is not a RoundLinearLayout.
      RoundLinearLayout itemLayout = (RoundLinearLayout) rootView;

      return new ThemePhotoListItemBinding(itemLayout, binding_feedTagBar,
          ivPhoto1, ivPhoto2, itemLayout);
    }
    // The only ids that can be reported here are feed_tag_bar, iv_photo_1 and iv_photo_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
