/*
 * Scales and positions a FrameLayout avatar, and shifts the profile background image, as a sibling
 * AppBarLayout scrolls in a CoordinatorLayout. Each app bar change runs updateOnScroll. It fills
 * the cached dimensions through initDimensions, then either hides the child once the scroll passes
 * collapseDistance or scales it by the share not yet scrolled.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.com.cybetix.soda.R;

import com.google.android.material.appbar.AppBarLayout;

public class ProfileAvatarBehavior extends CoordinatorLayout.Behavior {

  public ProfileAvatarBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private float offsetX;
  private float collapseDistance;
  private float spacing;
  private int parentWidth;
  private int backgroundWidth;
  private int backgroundHeight;
  private int backgroundTranslation;
  private View backgroundView;

  private void initDimensions(FrameLayout child, View dependency) {
    // Zero marks a value as not yet known, so any dimension still 0, such as one read before
    // measuring, is computed again on the next call.
    if (backgroundHeight == 0) {
      backgroundView = dependency.findViewById(R.id.iv_profile_background);
      backgroundWidth = backgroundView.getMeasuredWidth();
      backgroundHeight = backgroundView.getMeasuredHeight();
      backgroundTranslation = (backgroundHeight * 3) / 4;
    }
    if (spacing == 0) {
      spacing = child.getResources().getDimension(R.dimen.spacing_large);
    }
    if (parentWidth == 0) {
      parentWidth = child.getWidth();
    }
    if (offsetX == 0) {
      // parentWidth holds the child's own width, so this x puts the child's right edge at x =
      // backgroundWidth.
      float collapsedOffsetX = backgroundWidth - parentWidth;
      offsetX = collapsedOffsetX;
    }
    if (collapseDistance == 0) {
      collapseDistance = backgroundHeight - child.getResources().getDimension(R.dimen.spacing_huge);
    }
  }

  public boolean dependsOnAppBar(@NonNull CoordinatorLayout parent, @NonNull FrameLayout child,
                                 @NonNull View dependency) {
    return dependency instanceof AppBarLayout;
  }

  public boolean updateOnScroll(@NonNull CoordinatorLayout parent, @NonNull FrameLayout child,
                                @NonNull View dependency) {
    initDimensions(child, dependency);
    final float distance = Math.abs(dependency.getY());
    if (distance > collapseDistance) {
      child.setVisibility(View.GONE);
    } else {
      child.setVisibility(View.VISIBLE);
      // percent is 1 at rest and 0 at collapseDistance. Take a 400 px background, collapseDistance
      // 300 and the app bar at y = -150: the child is scaled to 0.5 and moves up 75 px, half the
      // app bar's offset. The background is pushed down 300 x 0.5 = 150 px.
      float percent = 1.0f - Math.abs(dependency.getY()) / collapseDistance;
      child.setX(offsetX);
      child.setY(dependency.getY() / 2 + backgroundHeight - parentWidth + spacing * 2);
      child.setScaleX(percent);
      child.setScaleY(percent);
      backgroundView.setTranslationY(backgroundTranslation * (1 - percent));
    }
    return true;
  }

  @Override
  public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
    return dependsOnAppBar(parent, (FrameLayout) child, dependency);
  }

  @Override
  public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
    return updateOnScroll(parent, (FrameLayout) child, dependency);
  }
}
