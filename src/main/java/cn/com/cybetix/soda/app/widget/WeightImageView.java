/*
 * An ImageView whose measured size keeps a width-to-height ratio, with optional round corners. The
 * ratio comes from the XML attributes, or from setBaseWidth or setBaseHeight, which clear the
 * other ratios first. onMeasure turns the one known dimension into an EXACTLY spec for the other
 * and leaves the real measuring to AppCompatImageView.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

/**
 * ImageView sized by the same ratio attributes as WeightFrameLayout, with optional round corners.
 */
public class WeightImageView extends AppCompatImageView {

  /**
   * A value of zero or below switches a ratio off, because onMeasure only uses positive values.
   */
  private float widthHeightWeight = -1;
  private float baseWidth;
  private float baseHeight;
  private int roundRadius;

  public WeightImageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray ta =
          getContext().obtainStyledAttributes(attrs, R.styleable.WeightImageView);
      widthHeightWeight =
          ta.getFloat(R.styleable.WeightImageView_widthHeightWeight, -1);
      baseWidth =
          ta.getFloat(R.styleable.WeightImageView_widthHeightWeightBaseWidth, -1);
      baseHeight =
          ta.getFloat(R.styleable.WeightImageView_widthHeightWeightBaseHeight, -1);

      // The radius goes through setRoundRadius, so a negative size becomes 0, and 0 leaves the
      // view unclipped because roundRadius starts at 0.
      int radius = ta.getDimensionPixelSize(R.styleable.WeightImageView_roundRadius, 0);
      setRoundRadius(radius);

      ta.recycle();
    }
  }

  /**
   * Clears all three ratios so that the value a setter stores is the only one onMeasure uses.
   */
  private void resetWeights() {
    widthHeightWeight = -1;
    baseWidth = -1;
    baseHeight = -1;
  }

  public void setRoundRadius(int newRadius) {
    if (newRadius < 0) {
      newRadius = 0;
    }
    // An unchanged radius returns early, so no new outline provider is installed.
    if (roundRadius == newRadius) {
      return;
    }
    roundRadius = newRadius;
    RoundCorners.clip(this, roundRadius);
  }

  public void setBaseHeight(float baseHeight) {
    resetWeights();
    this.baseHeight = baseHeight;
    requestLayout();
  }

  public void setBaseWidth(float baseWidth) {
    resetWeights();
    this.baseWidth = baseWidth;
    requestLayout();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // baseWidth is checked before baseHeight, and baseHeight before widthHeightWeight.
    if (baseWidth > 0) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      if (width > 0) {
        // Width 300 with baseWidth 1.5 gives height 200.
        int height = (int) (width / baseWidth);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
      }
    } else if (baseHeight > 0) {
      int height = MeasureSpec.getSize(heightMeasureSpec);
      if (height > 0) {
        // Height 200 with baseHeight 1.5 gives width 300.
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
