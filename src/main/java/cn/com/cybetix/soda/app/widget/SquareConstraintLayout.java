/*
 * ConstraintLayout that measures with its width spec on both axes, so the height gets the same
 * mode and size as the width.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class SquareConstraintLayout extends ConstraintLayout {

  public SquareConstraintLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // An EXACTLY width of 300 px becomes an EXACTLY height of 300 px.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }

}
