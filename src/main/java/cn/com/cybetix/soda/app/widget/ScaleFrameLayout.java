/*
 * Keeps the view at a fixed width-to-height ratio given by two integer weights, read from layout
 * XML or set later through setWeights, and can round its corners and clip children to them. During
 * measuring, a known width yields an exact height; when the width is zero, a known height yields
 * an exact width instead. With either weight at zero, which is the default when attributes are
 * absent, measuring falls through to FrameLayout unchanged.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

public class ScaleFrameLayout extends FrameLayout {

  private int widthWeight;
  private int heightWeight;

  public ScaleFrameLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray ta =
          getContext().obtainStyledAttributes(attrs, R.styleable.ScaleFrameLayout);

      widthWeight = ta.getInt(R.styleable.ScaleFrameLayout_widthWeight, 0);
      heightWeight = ta.getInt(R.styleable.ScaleFrameLayout_heightWeight, 0);

      // The radius is read once here and captured by the outline provider; the rectangle itself
      // uses the view's current size each time the outline is asked for.
      int radius = ta.getDimensionPixelSize(R.styleable.ScaleFrameLayout_round_radius, 0);
      if (radius > 0) {
        // 圆角
        setOutlineProvider(new ViewOutlineProvider() {
          @Override
          public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
          }
        });
        setClipToOutline(true);
      }

      ta.recycle();
    }
  }

  /**
   * requestLayout makes the new ratio apply on the next measure pass; the corner radius is not
   * affected.
   */
  public void setWeights(int widthWeight, int heightWeight) {
    this.widthWeight = widthWeight;
    this.heightWeight = heightWeight;
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // An AT_MOST width spec has its sign bit set, so this test passes only for an EXACTLY width,
    // or for UNSPECIFIED with a non-zero size. A height spec is tested the same way only where
    // the width is taken from it.
    if (widthMeasureSpec > 0) {
      if (widthWeight > 0 && heightWeight > 0) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (width > 0) {
          // Integer math truncates: width 300 with weights 16:9 gives 300 * 9 / 16 = 168.
          height = width * heightWeight / widthWeight;
          heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (width == 0 && heightMeasureSpec > 0) {
          height = MeasureSpec.getSize(heightMeasureSpec);
          if (height > 0) {
            width = height * widthWeight / heightWeight;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
          }
        }
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
