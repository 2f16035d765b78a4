/*
 * Binds the theme media screen: a swipe-back root holding an app bar with a collapsing toolbar, a
 * title bar with buttons and labels, a ranking section, a SmartRefreshLayout, a RecyclerView and a
 * ViewStub. inflate inflates the layout, optionally attaches it, and passes the root to bind. bind
 * checks thirteen child ids in a fixed order and builds the binding only when every one is found.
 * The first absent id ends the search and is reported in a NullPointerException, and the root must
 * be a SodaSwipeBackLayout for the final cast to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThemeMediaActivityBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnOk;

  /**
   * Found through R.id.layout, not an id named after this field.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout rankingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * A ViewStub removes itself from its parent when inflated, so after that this field points at a
   * detached stub, not the inflated content.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * Private: only bind creates instances, after it has confirmed that all thirteen views exist.
   */
  private ThemeMediaActivityBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageButton btnBack, @NonNull Button btnOk,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout rankingLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FrameLayout titleBar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvRate, @NonNull TextView tvTag, @NonNull TextView tvTitle,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.coordinatorLayout = coordinatorLayout;
    this.rankingLayout = rankingLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.toolbarLayout = toolbarLayout;
    this.tvRate = tvRate;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeMediaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflate, because with attachToRoot true inflate would return the parent
    // instead of this layout's root. attachToParent true then requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.feed_theme_media_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeMediaActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that when a lookup breaks out the error still names the
    // missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      // The search covers only views beneath the root, so a root carrying one of these ids would
      // not satisfy the lookup.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ranking_layout;
      LinearLayout rankingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankingLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_stub;
      // Checked last: even when everything else is present, a layout without view_stub still fails
      // here.
      ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a SodaSwipeBackLayout.
      return new ThemeMediaActivityBinding((SodaSwipeBackLayout) rootView, appbar, btnBack, btnOk,
          coordinatorLayout, rankingLayout, recyclerView, refreshLayout, titleBar, toolbarLayout,
          tvRate, tvTag, tvTitle, viewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
