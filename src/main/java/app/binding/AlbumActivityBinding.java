/*
 * Gives typed access to the album screen layout: a LinearLayout root with a back button and a
 * title text in a title bar, a RecyclerView, and a bottom section bound through
 * CountButtonBinding. Both inflate overloads load album_activity and end in bind. bind can also be
 * called on an existing root; it finds every required view or throws, so each public field is
 * non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class AlbumActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included bottom section in its own binding, and that section's children are reached
   * through this object.
   */
  @NonNull
  public final CountButtonBinding albumBottomLayout;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  private AlbumActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CountButtonBinding albumBottomLayout, @NonNull ImageButton btnBack,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout titleBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.albumBottomLayout = albumBottomLayout;
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is inflated without any container's layout params and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than parent, and
    // bind gets the right view; when attachToParent is true the root is added afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.album_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.album_bottom_layout;
      View albumBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumBottomLayout == null) {
        break missingId;
      }
      // The nested view is bound at once, before btn_back and the later ids are checked.
      CountButtonBinding binding_albumBottomLayout = CountButtonBinding.bind(albumBottomLayout);

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AlbumActivityBinding((LinearLayout) rootView, binding_albumBottomLayout, btnBack,
          recyclerView, titleBar, tvTitle);
    }
    // id still holds the value set just before the failed lookup, for example R.id.title_bar if
    // the title bar is absent, and getResourceName expands it to the full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
