/*
 * Image view that forces a width-to-height ratio from two integer weights, optionally with
 * rounded, clipped corners. Unlike the frame layout variant, the ratio applies only when both
 * measure specs are positive. A known width sets an exact height; a zero width with a known height
 * sets an exact width.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.com.cybetix.soda.R;

public class ScaleImageView extends AppCompatImageView {

  private int widthWeight;
  private int heightWeight;

  public ScaleImageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray ta =
          getContext().obtainStyledAttributes(attrs, R.styleable.ScaleImageView);

      widthWeight = ta.getInt(R.styleable.ScaleImageView_widthWeight, 0);
      heightWeight = ta.getInt(R.styleable.ScaleImageView_heightWeight, 0);

      int radius = ta.getDimensionPixelSize(R.styleable.ScaleImageView_round_radius, 0);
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

  public void setWeights(int widthWeight, int heightWeight) {
    this.widthWeight = widthWeight;
    this.heightWeight = heightWeight;
    // Triggers a new measure so the changed weights take effect.
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // AT_MOST specs are negative as ints, so an AT_MOST bound on either axis skips the ratio
    // entirely.
    if (widthMeasureSpec > 0 && heightMeasureSpec > 0) {
      if (widthWeight > 0 && heightWeight > 0) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (width > 0) {
          height = width * heightWeight / widthWeight;
          heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (width == 0) {
          height = MeasureSpec.getSize(heightMeasureSpec);
          if (height > 0) {
            // For example, height 180 with weights 4:3 gives width 180 * 4 / 3 = 240.
            width = height * widthWeight / heightWeight;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
          }
        }
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
