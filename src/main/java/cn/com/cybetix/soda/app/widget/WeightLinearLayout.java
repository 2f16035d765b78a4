package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

/**
 * A LinearLayout whose height follows its width (or the other way round) by the weights set in
 * the layout, with optional round corners; the LinearLayout counterpart of WeightFrameLayout.
 */
public class WeightLinearLayout extends LinearLayout {

  private float widthHeightWeight = -1;
  private float baseWidth = -1;
  private float baseHeight = -1;

  public WeightLinearLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WeightLinearLayout);
      widthHeightWeight = ta.getFloat(R.styleable.WeightLinearLayout_widthHeightWeight, -1);
      baseWidth = ta.getFloat(R.styleable.WeightLinearLayout_widthHeightWeightBaseWidth, -1);
      baseHeight = ta.getFloat(R.styleable.WeightLinearLayout_widthHeightWeightBaseHeight, -1);
      int radius = ta.getDimensionPixelSize(R.styleable.WeightLinearLayout_roundRadius, 0);
      if (radius > 0) {
        RoundCorners.clip(this, radius);
      }
      ta.recycle();
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Same order as WeightFrameLayout: baseWidth, then baseHeight, then widthHeightWeight.
    if (baseWidth > 0) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      if (width > 0) {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / baseWidth), MeasureSpec.EXACTLY);
      }
    } else if (baseHeight > 0) {
      int height = MeasureSpec.getSize(heightMeasureSpec);
      if (height > 0) {
        widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * baseHeight), MeasureSpec.EXACTLY);
      }
    } else if (widthHeightWeight > 0) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      if (width > 0) {
        heightMeasureSpec =
            MeasureSpec.makeMeasureSpec((int) (width / widthHeightWeight), MeasureSpec.EXACTLY);
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
