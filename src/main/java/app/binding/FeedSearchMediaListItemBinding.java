/*
 * Wraps the tree inflated from R.layout.feed_search_media_list_item, a LinearLayout root holding a
 * ScaleImageView cover and three texts: name, first info and second info. inflate creates the tree
 * and passes it to bind. bind resolves the four children by id in a fixed order, and constructs
 * the object only when every one was found, so no public field is null.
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

public final class FeedSearchMediaListItemBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id iv_cover and cast to ScaleImageView, so a different view type at that id
   * throws ClassCastException.
   */
  @NonNull
  public final ScaleImageView ivCover;

  @NonNull
  public final TextView tvFirstInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSecondInfo;

  private FeedSearchMediaListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ScaleImageView ivCover, @NonNull TextView tvFirstInfo, @NonNull TextView tvName,
      @NonNull TextView tvSecondInfo) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvFirstInfo = tvFirstInfo;
    this.tvName = tvName;
    this.tvSecondInfo = tvSecondInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedSearchMediaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. The add is a separate step
    // below.
    View root = inflater.inflate(R.layout.feed_search_media_list_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedSearchMediaListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ScaleImageView ivCover = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_first_info;
      TextView tvFirstInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_second_info;
      TextView tvSecondInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondInfo == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new FeedSearchMediaListItemBinding((LinearLayout) rootView, ivCover, tvFirstInfo,
          tvName, tvSecondInfo);
    }
    // The failing id decides the message. With iv_cover and tv_first_info present but tv_name
    // missing, id is R.id.tv_name and tv_second_info is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
