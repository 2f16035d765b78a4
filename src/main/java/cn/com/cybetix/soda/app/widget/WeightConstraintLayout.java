/*
 * ConstraintLayout that derives one side from the other using values read once from XML, and can
 * round and clip its corners. onMeasure tries the rules in a fixed order, baseWidth, then
 * baseHeight, then widthHeightWeight, and uses only the first positive one. When attributes are
 * absent, baseWidth and baseHeight stay 0 and the ratio stays -1, so none applies.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;

public class WeightConstraintLayout extends ConstraintLayout {

  private float widthHeightWeight = -1;
  private float baseWidth;
  private float baseHeight;
  private int roundRadius;

  public WeightConstraintLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray ta =
          getContext().obtainStyledAttributes(attrs, R.styleable.WeightFrameLayout);
      widthHeightWeight =
          ta.getFloat(R.styleable.WeightConstraintLayout_widthHeightWeight, -1);
      baseWidth =
          ta.getFloat(R.styleable.WeightConstraintLayout_widthHeightWeightBaseWidth, -1);
      baseHeight =
          ta.getFloat(R.styleable.WeightConstraintLayout_widthHeightWeightBaseHeight, -1);

      int radius = ta.getDimensionPixelSize(R.styleable.WeightConstraintLayout_roundRadius, 0);
      setRoundRadius(radius);

      ta.recycle();
    }
  }

  /**
   * Negative radii become 0, and a repeat of the current value returns early, so a radius of 0
   * from XML installs no outline at all. Any other change installs a provider that reads the field
   * when the outline is built, and clipping stays on afterwards, even if the radius later returns
   * to 0.
   */
  public void setRoundRadius(int newRadius) {
    if (newRadius < 0) {
      newRadius = 0;
    }
    if (roundRadius == newRadius) {
      return;
    }
    roundRadius = newRadius;
    setOutlineProvider(new ViewOutlineProvider() {
      @Override public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), roundRadius);
      }
    });
    setClipToOutline(true);
  }


  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (baseWidth > 0) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      if (width > 0) {
        // Unlike the ratio branch, no spec mode is checked, so an AT_MOST size is used as well:
        // width 300 with baseWidth 2 gives height 150.
        int height = (int) (width / baseWidth);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
      }
    } else if (baseHeight > 0) {
      int height = MeasureSpec.getSize(heightMeasureSpec);
      if (height > 0) {
        // baseHeight multiplies rather than divides: height 100 with baseHeight 1.5 gives width
        // 150.
        int width = (int) (height * baseHeight);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
      }
    } else if (widthHeightWeight > 0) {
      if (widthMeasureSpec > 0 && heightMeasureSpec > 0) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (width > 0) {
          height = (int) (width / widthHeightWeight);
          heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (width == 0) {
          height = MeasureSpec.getSize(heightMeasureSpec);
          if (height > 0) {
            width = (int) (height * widthHeightWeight);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
          }
        }
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
