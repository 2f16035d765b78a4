/*
 * Binds the feed_theme_header_item layout, a LinearLayout holding three text views. bind checks
 * tv_content, tv_sub_title and tv_title in that order and throws naming the first absent one.
 * inflate creates the layout and delegates to bind, so both routes return the same complete
 * holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class FeedThemeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  private FeedThemeHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
      @NonNull TextView subTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedThemeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true the root is added to parent
    // afterwards, and parent then must not be null.
    View root = inflater.inflate(R.layout.feed_theme_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedThemeHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All three arguments are TextViews in content, subtitle, title order, matching the
      // constructor; reordering them compiles but mislabels the fields.
      return new FeedThemeHeaderBinding((LinearLayout) rootView, contentText, subTitleText,
          titleText);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
