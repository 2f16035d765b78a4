package cn.com.cybetix.soda.app.widget.swipback.master;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * The swipe-back layout that takes an activity's whole window content into itself.
 */
public class MySwipeBackLayout extends BaseSwipeBackLayout {

  public MySwipeBackLayout(Context context) {
    super(context);
  }

  /**
   * Moves the window's content under this layout, which takes its place in the decor view. The
   * content gets the theme's window background, since the window itself is made transparent.
   */
  public void attachToActivity(Activity activity) {
    this.activity = activity;
    TypedArray a = activity.getTheme().obtainStyledAttributes(
        new int[] {android.R.attr.windowBackground});
    int background = a.getResourceId(0, 0);
    a.recycle();

    ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
    View decorChild = decor.getChildAt(0);
    if (background != 0) {
      decorChild.setBackgroundResource(background);
    }
    decor.removeView(decorChild);
    addView(decorChild);
    setContentView(decorChild);
    decor.addView(this);
  }
}
