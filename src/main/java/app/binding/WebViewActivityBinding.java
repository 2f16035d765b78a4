/*
 * Binds the web_view_activity screen, whose root is a SodaSwipeBackLayout. It exposes a back
 * button, an image, a title bar, title text and a nested WebViewBinding. inflate builds the tree,
 * and bind resolves five ids in order. The child under reference goes to WebViewBinding.bind, and
 * the others are kept as plain views. The first missing id is named in a NullPointerException, and
 * a wrong root class fails in the cast at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

public final class WebViewActivityBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout titleBar;

  /**
   * Nested binding built from the child with id reference; views inside it are reached through
   * this field.
   */
  @NonNull
  public final WebViewBinding toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Takes toolbar before titleBar, unlike the field order, and bind passes arguments in this
   * parameter order.
   */
  private WebViewActivityBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageView imageView,
      @NonNull WebViewBinding toolbar, @NonNull FrameLayout titleBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the screen with no parent, so the root carries no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root, not the parent; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.web_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewActivityBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Fetched as a plain View because only the nested binding needs it. WebViewBinding.bind then
      // resolves views within that child.
      id = R.id.reference;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      WebViewBinding binding_toolbar = WebViewBinding.bind(toolbar);

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast needs a SodaSwipeBackLayout, and it runs only after all five lookups
      // succeeded.
      return new WebViewActivityBinding((SodaSwipeBackLayout) rootView, backButton, imageView,
          binding_toolbar, titleBar, titleText);
    }
    // Example: with tv_title missing, four lookups pass and the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
