/*
 * Binds the activity_feed_publish_edit layout to typed fields: a LinearLayout root, a photo
 * RecyclerView and an included title bar. inflate creates the view tree and hands its root to
 * bind. bind looks up each required child by id and either returns a populated binding or throws,
 * naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class ActivityFeedPublishEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by R.id.rv_photo_list. bind fails before construction if it is absent, so
   * this is never null.
   */
  @NonNull
  public final RecyclerView rvPhotoList;

  /**
   * Held as a TitleBarBinding that TitleBarBinding.bind builds from the view with id title_bar,
   * not as a plain View.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  private ActivityFeedPublishEditBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPhotoList, @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.rvPhotoList = rvPhotoList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedPublishEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root takes no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedPublishEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can derive layout params, while attaching stays
    // under the check below. parent must be non-null when attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_feed_publish_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedPublishEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_photo_list;
      RecyclerView rvPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivityFeedPublishEditBinding((LinearLayout) rootView, rvPhotoList,
          binding_titleBar);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so a missing title bar
    // yields a message ending in id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
