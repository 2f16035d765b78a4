/*
 * Binds the photo viewer screen inside a FrameLayout root: a back button, a black background
 * image, an inner FrameLayout and a swipeable pager. Both inflate overloads reach bind, which
 * looks up the children by id and throws, naming the first one absent. The root is exposed twice,
 * through getRoot() and through frameRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.group.pictureview.HackyViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessagePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView blackBgView;

  /**
   * Found by R.id.layout among the root's children, so this differs from frameRoot.
   */
  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Holds the same object as rootView. It is public, while rootView is reached only through
   * getRoot().
   */
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final HackyViewPager viewPager;

  private MessagePhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageView blackBgView, @NonNull FrameLayout contentLayout,
      @NonNull FrameLayout frameRoot, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.blackBgView = blackBgView;
    this.contentLayout = contentLayout;
    this.frameRoot = frameRoot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_photo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePhotoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.btn_back_photo;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_black_bg;
      ImageView blackBgView = ViewBindings.findChildViewById(rootView, id);
      if (blackBgView == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.layout. When the root is not a FrameLayout,
      // this cast throws ClassCastException rather than the missing-view error.
      FrameLayout frameRoot = (FrameLayout) rootView;

      // view_pager is the last check. If it is absent, id is left at R.id.view_pager for the
      // message.
      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MessagePhotoBinding((FrameLayout) rootView, backButton, blackBgView, contentLayout,
          frameRoot, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
