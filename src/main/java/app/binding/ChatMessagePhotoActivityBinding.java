/*
 * Holds typed references to the views of the chat_message_photo_activity layout: its FrameLayout
 * root, a back ImageButton, an inner FrameLayout and a HackyViewPager. A caller either inflates
 * the layout, which then calls bind, or passes an already inflated root straight to bind. bind
 * looks up each child by id in a fixed order and throws, naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.HackyViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatMessagePhotoActivityBinding implements ViewBinding {
  /**
   * Same object that was passed to bind and returned by getRoot; bind casts it, so a root of
   * another view type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final HackyViewPager viewPager;

  private ChatMessagePhotoActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnBack, @NonNull FrameLayout layout, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layout = layout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessagePhotoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to be resolved against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessagePhotoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater uses parent only for layout params and returns the layout's
    // own root for bind; attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.chat_message_photo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessagePhotoActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // id always holds the last id tried, so the error names the first missing view in this order:
    // with btn_back present but layout absent, id is R.id.layout at the break and view_pager is
    // never checked.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = (HackyViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ChatMessagePhotoActivityBinding((FrameLayout) rootView, btnBack, layout, viewPager);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like :id/layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
