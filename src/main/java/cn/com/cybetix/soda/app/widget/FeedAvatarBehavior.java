/*
 * Moves and shrinks an avatar ImageView as a sibling AppBarLayout scrolls inside a
 * CoordinatorLayout. layoutDependsOn selects the app bar as the dependency. Every change to it is
 * routed to updateAvatarOnScroll, which places and sizes the avatar by the share of
 * collapseDistance the app bar has scrolled, between the start and end fields.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 处理主题页面滑动时候头像的变化
 */
public class FeedAvatarBehavior extends CoordinatorLayout.Behavior {
  // 视觉上的参数
  private int avatarSize;
  private float collapsedSize;
  private float startX;
  private float startY;
  private float endX;
  private float endY;
  private float collapseDistance;

  public FeedAvatarBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public boolean dependsOnAppBar(@NonNull CoordinatorLayout parent, @NonNull ImageView child,
                                 @NonNull View dependency) {
    return dependency instanceof AppBarLayout;
  }

  public boolean updateAvatarOnScroll(@NonNull CoordinatorLayout parent, @NonNull ImageView child,
                                      @NonNull View dependency) {
    onAvatarUpdate(child, dependency);

    // The app bar's y goes negative as it scrolls up, so its absolute value is the distance
    // scrolled.
    final float distance = Math.abs(dependency.getY());
    if (distance > collapseDistance) {
      child.setX(endX);
      child.setY(endY);
      CoordinatorLayout.LayoutParams childParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
      childParams.width = (int) collapsedSize;
      childParams.height = (int) collapsedSize;
      child.setLayoutParams(childParams);
    } else {
      CoordinatorLayout.LayoutParams childParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
      // Linear interpolation by the scrolled share. With startX 0, endX 100 and collapseDistance
      // 200, an app bar at y = -50 gives percent 0.25 and x = 25. With avatarSize 80 and
      // collapsedSize 40, the side becomes 80 - 10 = 70.
      float percent = Math.abs(dependency.getY()) / collapseDistance;
      child.setX(startX + (endX - startX) * percent);
      child.setY(startY + (endY - startY) * percent);
      float sizeDiff = (avatarSize - collapsedSize) * percent;
      childParams.width = (int) (avatarSize - sizeDiff);
      childParams.height = (int) (avatarSize - sizeDiff);
      child.setLayoutParams(childParams);
    }
    // Returning true tells CoordinatorLayout that the child's size or position changed.
    return true;
  }

  private void onAvatarUpdate(ImageView child, View dependency) {

  }

  @Override
  public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
    // The cast requires this behavior to be attached to an ImageView.
    return dependsOnAppBar(parent, (ImageView) child, dependency);
  }

  @Override
  public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
    return updateAvatarOnScroll(parent, (ImageView) child, dependency);
  }
}
