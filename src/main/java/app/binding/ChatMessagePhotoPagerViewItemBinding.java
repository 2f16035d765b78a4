/*
 * Finds the image, spinner, failure panel and its button in one photo-viewer page and keeps them
 * with the FrameLayout root. Either inflate method builds the tree and passes it to bind; bind can
 * also take a tree that is already inflated. After a binding is built, the fields always point to
 * the same view objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Holds the views of chat_message_photo_pager_view_item, one page of the chat photo viewer.
 */
public final class ChatMessagePhotoPagerViewItemBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, so callers add or remove the whole page through that
   * method.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout failureLayout;

  @NonNull
  public final SubsamplingScaleImageView ivPhoto;

  @NonNull
  public final ProgressBar loading;

  private ChatMessagePhotoPagerViewItemBinding(@NonNull FrameLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout failureLayout, @NonNull SubsamplingScaleImageView ivPhoto,
      @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.failureLayout = failureLayout;
    this.ivPhoto = ivPhoto;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessagePhotoPagerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container, and the page is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessagePhotoPagerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and only added afterwards, so parent supplies layout params
    // alone. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.chat_message_photo_pager_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessagePhotoPagerViewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view, and
    // later views are not searched. Example: btn_ok is found and failure_layout is absent, so id
    // stays R.id.failure_layout.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }
      id = R.id.failure_layout;
      LinearLayout failureLayout = ViewBindings.findChildViewById(rootView, id);
      if (failureLayout == null) {
        break missingId;
      }
      id = R.id.iv_photo;
      SubsamplingScaleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The layout root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ChatMessagePhotoPagerViewItemBinding((FrameLayout) rootView, btnOk, failureLayout,
          ivPhoto, loading);
    }
    // getResourceName gives the package:type/entry form, for example <package>:id/failure_layout,
    // so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
