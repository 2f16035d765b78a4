/*
 * View binding for the offline video screen. inflate builds the layout, adds it to a parent only
 * when asked, and hands it to bind. bind finds the close button and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * Binding for activity_video_offline: the screen shown for a video that is no longer available,
 * closed through close_button.
 */
public final class ActivityVideoOfflineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  private ActivityVideoOfflineBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent still supplies layout params. It is
    // added afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoOfflineBinding bind(@NonNull View rootView) {
    // The close button is searched among the root's descendants. On failure, getResourceName gives
    // the readable package:id/name for the message.
    int id = R.id.close_button;
    ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // bind casts the root, so a view whose root is not a FrameLayout fails here with
    // ClassCastException.
    return new ActivityVideoOfflineBinding((FrameLayout) rootView, closeButton);
  }
}
