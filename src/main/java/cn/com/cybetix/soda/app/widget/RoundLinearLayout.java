/*
 * Reads round_radius once, at construction from XML, and clips the layout to a rounded outline of
 * that radius through RoundCorners when the value is above zero.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

/**
 * LinearLayout whose corners are clipped round with the radius of its round_radius attribute.
 */
public class RoundLinearLayout extends LinearLayout {

  private int roundRadius;

  public RoundLinearLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundLinearLayout);
      roundRadius = ta.getDimensionPixelSize(R.styleable.RoundLinearLayout_round_radius, 0);
      // The typed array is read before it is recycled, because it may not be used after recycle.
      ta.recycle();
    }
    if (roundRadius > 0) {
      RoundCorners.clip(this, roundRadius);
    }
  }
}
