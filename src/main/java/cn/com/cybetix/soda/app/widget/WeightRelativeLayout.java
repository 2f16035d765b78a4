/*
 * Gives a RelativeLayout a fixed width-to-height ratio, read once from attributes, with no setter.
 * onMeasure rewrites one of the two specs to EXACTLY and passes both to RelativeLayout.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

public class WeightRelativeLayout extends RelativeLayout {

  /**
   * Width divided by height. The default of −1 disables it.
   */
  private float widthHeightWeight = -1;

  public WeightRelativeLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // With null attrs the ratio stays −1, and the layout measures as a plain RelativeLayout.
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray ta =
          getContext().obtainStyledAttributes(attrs, R.styleable.WeightRelativeLayout);
      widthHeightWeight = ta.getFloat(R.styleable.WeightRelativeLayout_widthHeightWeight, -1);
      ta.recycle();
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // AT_MOST specs are negative, so only EXACTLY, or UNSPECIFIED with a size, get the ratio.
    if (widthMeasureSpec > 0 && heightMeasureSpec > 0) {
      if (widthHeightWeight > 0) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (width > 0) {
          // Truncates. For example, ratio 1.5 with width 900 gives 600.
          height = (int) (width / widthHeightWeight);
          heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (width == 0) {
          // A width size of 0 (UNSPECIFIED with no size) derives the width from the height
          // instead. For example, ratio 0.5 with height 400 gives width 200.
          height = MeasureSpec.getSize(heightMeasureSpec);
          if (height > 0) {
            width = (int) (height * widthHeightWeight);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
          }
        }
      }
    }
    // Specs that no branch changed pass through as they came.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
