package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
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
      ta.recycle();
    }
    if (roundRadius > 0) {
      clipCorners();
    }
  }

  private void clipCorners() {
    setOutlineProvider(new ViewOutlineProvider() {
      @Override public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), roundRadius);
      }
    });
    setClipToOutline(true);
  }
}
