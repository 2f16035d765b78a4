/*
 * View binding for the story editor screen. inflate builds activity_story_edit without a parent.
 * The constructor then reads the four child views by id into public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cn.com.cybetix.soda.R;

/** Binding for activity_story_edit: a background, the nav bar's container, the tabs and their pages. */
public final class ActivityStoryEditBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final View backgroundView;
  public final FrameLayout navContainer;
  public final TabLayout tabLayout;
  public final ViewPager viewPager;

  /**
   * Each field is read once here with findViewById. inflate supplies the root already cast to
   * FrameLayout.
   */
  private ActivityStoryEditBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.backgroundView = rootView.findViewById(R.id.background_view);
    this.navContainer = rootView.findViewById(R.id.nav_container);
    this.tabLayout = rootView.findViewById(R.id.tab_layout);
    this.viewPager = rootView.findViewById(R.id.view_pager);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryEditBinding inflate(@NonNull LayoutInflater inflater) {
    // If the layout's root element is not a FrameLayout, the cast throws ClassCastException.
    return new ActivityStoryEditBinding((FrameLayout) inflater.inflate(R.layout.activity_story_edit, null, false));
  }
}
