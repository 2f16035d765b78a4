/*
 * Wraps the feed_photo_theme_activity layout, rooted in a SodaSwipeBackLayout, and exposes its
 * title bar, back and confirm controls and RecyclerView as typed final fields. Both inflate
 * overloads end in bind. bind resolves the six children by id in a fixed order and builds the
 * holder, or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundTextView;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedPhotoThemeActivityBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RoundTextView btnOk;

  @NonNull
  public final FrameLayout flOk;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  private FeedPhotoThemeActivityBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull ImageButton btnBack, @NonNull RoundTextView btnOk, @NonNull FrameLayout flOk,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout titleBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.flOk = flOk;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhotoThemeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so no container can turn the root's layout
    // attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPhotoThemeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root; when asked for,
    // attaching is done by the next lines.
    View root = inflater.inflate(R.layout.feed_photo_theme_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhotoThemeActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // For example, if btn_back and btn_ok are found but fl_ok is not, id is R.id.fl_ok when the
    // block is left and the three later lookups never run.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      // The lookup's generic result is cast to the declared RoundTextView on assignment, so a view
      // of another class under btn_ok throws ClassCastException here.
      RoundTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.fl_ok;
      FrameLayout flOk = ViewBindings.findChildViewById(rootView, id);
      if (flOk == null) {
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

      // All six children were found, so the root is cast to SodaSwipeBackLayout; a root of a
      // different class fails here.
      return new FeedPhotoThemeActivityBinding((SodaSwipeBackLayout) rootView, btnBack, btnOk,
          flOk, recyclerView, titleBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
