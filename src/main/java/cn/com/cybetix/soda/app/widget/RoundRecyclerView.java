/*
 * Reads round_radius once when the list is inflated from XML. A positive radius makes RoundCorners
 * clip the list, and so its scrolling rows, to a rounded outline of the view's size.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

/**
 * RecyclerView whose corners are clipped round with the radius of its round_radius attribute.
 */
public class RoundRecyclerView extends RecyclerView {

  private int roundRadius;

  public RoundRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundRecyclerView);
      roundRadius = ta.getDimensionPixelSize(R.styleable.RoundRecyclerView_round_radius, 0);
      ta.recycle();
    }
    // A radius of zero or a missing attribute leaves the list unclipped.
    if (roundRadius > 0) {
      RoundCorners.clip(this, roundRadius);
    }
  }
}
