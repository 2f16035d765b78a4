/*
 * Binds the theme_photo_3_list_item card: a RoundLinearLayout root with three ScaleImageView
 * photos and an included tag bar wrapped in TagItemBinding. inflate creates the card and bind
 * checks the tag bar first, wraps it, then resolves the photos, throwing at the first absent ID.
 * The root is exposed twice, through getRoot and through the public root field, and both refer to
 * the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundLinearLayout;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThemePhoto3ItemBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ScaleImageView photo1;

  @NonNull
  public final ScaleImageView photo2;

  @NonNull
  public final ScaleImageView photo3;

  /**
   * Set from the same cast of rootView in bind.
   */
  @NonNull
  public final RoundLinearLayout root;

  /**
   * A nested binding built from the view found under R.id.feed_tag_bar.
   */
  @NonNull
  public final TagItemBinding feedTagBar;

  private ThemePhoto3ItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ScaleImageView photo1, @NonNull ScaleImageView photo2, @NonNull ScaleImageView photo3,
      @NonNull RoundLinearLayout root, @NonNull TagItemBinding feedTagBar) {
    this.rootView = rootView;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.root = root;
    this.feedTagBar = feedTagBar;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemePhoto3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the return value the card root, which bind casts to
    // RoundLinearLayout.
    View root = inflater.inflate(R.layout.theme_photo_3_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemePhoto3ItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.feed_tag_bar;
      View feedTagBar = ViewBindings.findChildViewById(rootView, id);
      if (feedTagBar == null) {
        break missingId;
      }
      // Wrapped before the photo lookups, so this nested bind has already run when an absent photo
      // makes the method throw.
      TagItemBinding binding_tagBar = TagItemBinding.bind(feedTagBar);

      id = R.id.iv_photo_1;
      ScaleImageView photo1 = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo1 == null) {
        break missingId;
      }

      id = R.id.iv_photo_2;
      ScaleImageView photo2 = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.iv_photo_3;
      ScaleImageView photo3 = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after all four child lookups have
      // passed.
      RoundLinearLayout root = (RoundLinearLayout) rootView;

      return new ThemePhoto3ItemBinding((RoundLinearLayout) rootView, photo1, photo2, photo3, root,
          binding_tagBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
