/*
 * Inflates the story comment page and, in the private constructor, looks up the back button, pager
 * and tabs from the swipe-back root. inflate is the only way to create it and passes no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.SDTabLayout;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

/** Binding for activity_story_comment: the swipe-back root holding the back button, the tabs and their pages. */
public final class StoryCommentBinding implements ViewBinding {
  private final SodaSwipeBackLayout rootView;
  public final ImageView backButton;
  /**
   * The same object as rootView, offered as a public field while the root itself stays behind
   * getRoot.
   */
  public final SodaSwipeBackLayout swipeBackLayout;
  public final ViewPager viewPager;
  public final SDTabLayout stlTabLayout;

  private StoryCommentBinding(SodaSwipeBackLayout rootView) {
    this.rootView = rootView;
    // Plain findViewById from the root, so each of these views must lie inside its subtree.
    this.backButton = rootView.findViewById(R.id.back_button);
    this.swipeBackLayout = rootView;
    this.viewPager = rootView.findViewById(R.id.view_pager);
    this.stlTabLayout = rootView.findViewById(R.id.stl_tab_layout);
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast requires the layout's top element to be a SodaSwipeBackLayout.
    return new StoryCommentBinding((SodaSwipeBackLayout) inflater.inflate(R.layout.activity_story_comment, null, false));
  }
}
