/*
 * Reads round_radius once, at inflation from XML. When the value is above zero, RoundCorners clips
 * the text view, background included, to a rounded outline of its size.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

/**
 * AppCompatTextView whose corners are clipped round with the radius of its round_radius attribute.
 */
public class RoundTextView extends AppCompatTextView {

  private int roundRadius;

  public RoundTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
      roundRadius = ta.getDimensionPixelSize(R.styleable.RoundTextView_round_radius, 0);
      ta.recycle();
    }
    // With no attributes or a zero radius the view draws unclipped.
    if (roundRadius > 0) {
      RoundCorners.clip(this, roundRadius);
    }
  }
}
