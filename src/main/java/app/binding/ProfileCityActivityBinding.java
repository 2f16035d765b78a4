package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCityActivityBinding implements ViewBinding {
  private final SodaSwipeBackLayout rootView;

  public final ImageButton backButton;

  public final RecyclerView recyclerView;

  /**
   * A plain FrameLayout found by ID title_bar, not a nested binding. The title text is looked up
   * separately from the root, so bind does not require it to sit inside this frame.
   */
  public final FrameLayout titleBar;

  public final TextView title;

  private ProfileCityActivityBinding(SodaSwipeBackLayout rootView, ImageButton backButton,
      RecyclerView recyclerView, FrameLayout titleBar, TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.title = title;
  }

  @Override
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  public static ProfileCityActivityBinding bind(View view) {
    int id;
    missingId: {
      Object backButton = (ImageButton) ViewBindings.findChildViewById(view, id = R.id.btn_back);
      if (backButton== null) break missingId;
      Object recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id = R.id.recycler_view);
      if (recyclerView== null) break missingId;
      Object titleBar = (FrameLayout) ViewBindings.findChildViewById(view, id = R.id.title_bar);
      if (titleBar== null) break missingId;
      Object title = (TextView) ViewBindings.findChildViewById(view, id = R.id.tv_title);
      if (title== null) break missingId;
      return new ProfileCityActivityBinding((SodaSwipeBackLayout) view, (ImageButton) backButton, (RecyclerView) recyclerView, (FrameLayout) titleBar, (TextView) title);
    }
    // A required view is missing; report its ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with a null parent and attachToParent false, so no parent layout params are applied
   * and the root is never added to a view group here.
   */
  public static ProfileCityActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileCityActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_city_activity_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
