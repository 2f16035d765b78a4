package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * A SubsamplingScaleImageView whose height follows its width by the width/height ratio given to
 * setWeight, so a photo's box has the photo's shape before the image is decoded.
 */
public class WeightSubsamplingScaleImageView extends SubsamplingScaleImageView {

  /**
   * Width divided by height. The default of −1 disables it.
   */
  private float widthHeightWeight = -1;

  public WeightSubsamplingScaleImageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public void setWeight(float widthHeightWeight) {
    if (this.widthHeightWeight == widthHeightWeight) {
      return;
    }
    this.widthHeightWeight = widthHeightWeight;
    requestLayout();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (widthHeightWeight > 0) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      if (width > 0) {
        int height = (int) (width / widthHeightWeight);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
