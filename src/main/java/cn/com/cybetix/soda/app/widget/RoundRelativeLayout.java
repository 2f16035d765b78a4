/*
 * Reads round_radius once, at inflation from XML, and hands a positive value to RoundCorners,
 * which clips the layout to a rounded outline of its current size.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

/**
 * RelativeLayout whose corners are clipped round with the radius of its round_radius attribute.
 */
public class RoundRelativeLayout extends RelativeLayout {

  private int roundRadius;

  public RoundRelativeLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout);
      roundRadius = ta.getDimensionPixelSize(R.styleable.RoundRelativeLayout_round_radius, 0);
      // The typed array is recycled only after the radius has been read from it.
      ta.recycle();
    }
    if (roundRadius > 0) {
      RoundCorners.clip(this, roundRadius);
    }
  }
}
