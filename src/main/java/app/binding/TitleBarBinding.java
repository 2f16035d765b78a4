/*
 * Binds a title bar rooted in a FrameLayout, with back and share ImageButtons, an ok Button and a
 * title TextView. There is no inflate, so bind is called on an existing view, as
 * ActivityFeedBrandPoiTopicBinding does for its title_bar child. bind checks btn_back, btn_ok,
 * btn_share and then tv_title, and throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageButton shareButton;

  /**
   * contentLayout is the root view itself; bind sets it from rootView, so both fields refer to one
   * object.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView titleText;

  private TitleBarBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull Button okButton, @NonNull ImageButton shareButton,
      @NonNull FrameLayout contentLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.okButton = okButton;
    this.shareButton = shareButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // This step does no lookup and cannot be the reported missing id. It fails only with
      // ClassCastException, if rootView is not a FrameLayout.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TitleBarBinding((FrameLayout) rootView, backButton, okButton, shareButton,
          contentLayout, titleText);
    }
    // When this bind is called from ActivityFeedBrandPoiTopicBinding.bind, the exception below
    // propagates out of that method before its own error path is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
