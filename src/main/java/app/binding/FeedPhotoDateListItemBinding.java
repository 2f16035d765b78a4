/*
 * Binds the feed_photo_date_list_item layout: a LinearLayout root holding a ScaleImageView icon
 * and a content TextView. inflate builds the view and passes it to bind, which checks icon and
 * then tv_content and throws naming the first one missing; contentLayout is the root itself rather
 * than a looked-up child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedPhotoDateListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleImageView icon;

  /**
   * Same object as the root: bind assigns it from rootView without a search, so getRoot and
   * contentLayout are interchangeable.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvContent;

  private FeedPhotoDateListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ScaleImageView icon, @NonNull LinearLayout contentLayout,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhotoDateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so bind always gets the inflated root; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.feed_photo_date_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhotoDateListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.icon;
      ScaleImageView icon = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Cast from the root with no lookup; a root of another type throws ClassCastException here,
      // after icon has already been found.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new FeedPhotoDateListItemBinding((LinearLayout) rootView, icon, contentLayout,
          tvContent);
    }
    // If icon is found but tv_content is not, id still holds R.id.tv_content and that name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
