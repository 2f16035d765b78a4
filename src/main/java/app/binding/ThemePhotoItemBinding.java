/*
 * Inflates theme_photo_1_list_item, whose root is a RoundLinearLayout, and binds a ScaleImageView
 * plus an included tag bar wrapped in its own TagItemBinding. The root appears twice, as rootView
 * for getRoot and as rootLayout, and both are the same object. bind checks feed_tag_bar and then
 * iv_photo_1 and throws NullPointerException naming the first missing one.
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

public final class ThemePhotoItemBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TagItemBinding feedTagBar;

  @NonNull
  public final ScaleImageView ivPhoto1;

  @NonNull
  public final RoundLinearLayout rootLayout;

  private ThemePhotoItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TagItemBinding feedTagBar, @NonNull ScaleImageView ivPhoto1,
      @NonNull RoundLinearLayout rootLayout) {
    this.rootView = rootView;
    this.feedTagBar = feedTagBar;
    this.ivPhoto1 = ivPhoto1;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemePhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.theme_photo_1_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemePhotoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.feed_tag_bar;
      View feedTagBar = ViewBindings.findChildViewById(rootView, id);
      if (feedTagBar == null) {
        break missingId;
      }
      // The tag bar is bound to a nested TagItemBinding right after it is found and before
      // iv_photo_1 is checked, so the nested bind runs even when this bind later fails on
      // iv_photo_1.
      TagItemBinding binding_feedTagBar = TagItemBinding.bind(feedTagBar);

      id = R.id.iv_photo_1;
      ScaleImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      // rootLayout is the root itself, so it needs no lookup or null check; a root that is not a
      // RoundLinearLayout throws ClassCastException here.
      RoundLinearLayout rootLayout = (RoundLinearLayout) rootView;

      return new ThemePhotoItemBinding((RoundLinearLayout) rootView, binding_feedTagBar, ivPhoto1,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
