/*
 * LinearLayout that measures with its width spec on both axes, so the height gets the width's mode
 * and size.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class SquareLinearLayout extends LinearLayout {

  public SquareLinearLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The given height spec is ignored; layout_height has no effect.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
