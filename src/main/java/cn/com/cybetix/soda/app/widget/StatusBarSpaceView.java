/*
 * Blank view whose height is always exactly the value ScreenUtils.getStatusBarHeight returns,
 * while its width follows the parent's spec as usual.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.util.ScreenUtils;

public class StatusBarSpaceView extends View {

  public StatusBarSpaceView(Context context) {
    this(context, null);
  }

  public StatusBarSpaceView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StatusBarSpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public StatusBarSpaceView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Read on every measure pass; the parent's height spec is discarded, so layout_height in XML
    // has no effect.
    int size = ScreenUtils.getStatusBarHeight();
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
  }
}
