/*
 * onActivityCreate must run before getSwipeBackLayout, which returns null until then.
 */
package swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import cn.com.cybetix.soda.app.widget.swipback.master.BaseSwipeBackLayout;
import cn.com.cybetix.soda.app.widget.swipback.master.MySwipeBackLayout;

/**
 * Prepares an activity for swipe-back: a transparent window, and the layout that will hold its
 * content.
 */
public class SwipeBackHelper {

  private final Activity activity;
  private BaseSwipeBackLayout swipeBackLayout;

  public SwipeBackHelper(Activity activity) {
    this.activity = activity;
  }

  public void onActivityCreate() {
    // Both the window and decor backgrounds are cleared, so what lies beneath shows through while
    // the content is dragged aside.
    activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    activity.getWindow().getDecorView().setBackground(null);
    swipeBackLayout = new MySwipeBackLayout(activity);
  }

  public BaseSwipeBackLayout getSwipeBackLayout() {
    return swipeBackLayout;
  }
}
