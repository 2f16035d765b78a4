/*
 * Binds the profile_theme_sort_activity layout, whose root is a SodaSwipeBackLayout, exposing two
 * buttons, a RecyclerView, a title bar container and a title text. Either inflate overload ends in
 * bind, which finds each child by id in declaration order and throws a NullPointerException naming
 * the first missing id, so a returned binding has all five views. bind casts the root to
 * SodaSwipeBackLayout, so the layout's root element must be that class or a subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileThemeSortActivityBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnOk;

  /**
   * Only the view reference is held; this binding sets no adapter or layout manager, so the caller
   * must do so.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * titleBar and tvTitle are both searched from rootView, not from titleBar, so tvTitle only needs
   * to sit somewhere below the root.
   */
  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  private ProfileThemeSortActivityBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnOk, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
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
  public static ProfileThemeSortActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileThemeSortActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_theme_sort_activity, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileThemeSortActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // If btn_back and recycler_view are both missing, the error names btn_back, because lookups
    // stop at the first failure.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProfileThemeSortActivityBinding((SodaSwipeBackLayout) rootView, btnBack, btnOk,
          recyclerView, titleBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
