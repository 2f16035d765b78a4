/*
 * View binding for the answer detail screen. inflate creates the layout and adds it to a parent
 * only when asked. bind then pulls out the ViewPager2 that holds the answer pages.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.cybetix.soda.R;

/**
 * Binds activity_answer_detail_activity: the answer pager of the answer detail screen.
 */
public final class AnswerDetailActivityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private AnswerDetailActivityBinding(@NonNull View rootView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent's layout params apply. The root is
    // added afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_answer_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerDetailActivityBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants. The error message uses a literal name
    // rather than a resource lookup.
    ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: view_pager");
    }
    // The root stays a plain View, so no cast is made and any root element type is accepted.
    return new AnswerDetailActivityBinding(rootView, viewPager);
  }
}
