/*
 * Binds activity_member_list, whose SodaSwipeBackLayout root contains two included layouts: a
 * refresh container and a title bar. bind finds each included root by ID and wraps it in its own
 * nested binding. The activity then reaches their inner views through loadRefreshLayout and
 * titleBar rather than direct fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MemberListActivityBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final CommonRefreshLayoutBinding loadRefreshLayout;

  @NonNull
  public final TitleBarBinding titleBar;

  private MemberListActivityBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull CommonRefreshLayoutBinding loadRefreshLayout, @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.loadRefreshLayout = loadRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, for callers that place the returned root
   * themselves.
   */
  @NonNull
  public static MemberListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberListActivityBinding bind(@NonNull View rootView) {
    int id;
    // Exits with id set to the first missing include. For example, with no title_bar present, the
    // refresh layout is already bound and the exception names title_bar.
    missingId: {
      id = R.id.load_refresh_layout;
      View loadRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadRefreshLayout == null) {
        break missingId;
      }
      CommonRefreshLayoutBinding binding_loadRefreshLayout = CommonRefreshLayoutBinding.bind(loadRefreshLayout);

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // A root that is not a SodaSwipeBackLayout fails here with ClassCastException after both
      // includes were found.
      return new MemberListActivityBinding((SodaSwipeBackLayout) rootView,
          binding_loadRefreshLayout, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
