/*
 * Reads round_radius once, in the constructor that XML inflation uses. A positive radius goes to
 * RoundCorners, which clips drawing to a rounded outline sized to the view's current width and
 * height.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

/**
 * ConstraintLayout whose corners are clipped round with the radius of its round_radius attribute.
 */
public class RoundConstraintLayout extends ConstraintLayout {

  private int roundRadius;

  public RoundConstraintLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout);
      roundRadius = ta.getDimensionPixelSize(R.styleable.RoundConstraintLayout_round_radius, 0);
      ta.recycle();
    }
    // A missing attribute or a zero radius leaves the layout unclipped.
    if (roundRadius > 0) {
      RoundCorners.clip(this, roundRadius);
    }
  }
}
