package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * A zoomable large-image view whose height follows its width by the image's width:height weight.
 * A weight of 0 or below leaves the measured size as the layout gives it.
 */
public class WeightSubsamplingScaleImageView extends SubsamplingScaleImageView {

  private float weight = -1;

  public WeightSubsamplingScaleImageView(Context context) {
    super(context);
  }

  public WeightSubsamplingScaleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setWeight(float weight) {
    this.weight = weight;
    requestLayout();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // For example, weight 0.5 with width 1080 gives height 2160.
    if (weight > 0) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      if (width > 0) {
        int height = (int) (width / weight);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
