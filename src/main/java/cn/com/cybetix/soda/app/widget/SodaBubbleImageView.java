package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.siyamed.shapeimageview.ShaderImageView;

import d9.a_2;

public class SodaBubbleImageView extends ShaderImageView {

  /**
   * This is null until a() runs. Before then the getters return LEFT and 0, and the setters do
   * nothing.
   */
  private BubbleDrawable bubbleDrawable;

  public SodaBubbleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public a_2 a() {
    bubbleDrawable = new BubbleDrawable();
    return bubbleDrawable;
  }

  public BubbleDrawable.ArrowPosition getArrowPosition() {
    return bubbleDrawable != null ? bubbleDrawable.getArrowPosition() : BubbleDrawable.ArrowPosition.LEFT;
  }

  public int getTriangleHeightPx() {
    return bubbleDrawable != null ? bubbleDrawable.getTriangleHeightPx() : 0;
  }

  /**
   * Only redraws; no new layout is requested.
   */
  public void setArrowPosition(BubbleDrawable.ArrowPosition arrowPosition) {
    if (bubbleDrawable != null) {
      bubbleDrawable.setArrowPosition(arrowPosition);
      invalidate();
    }
  }

  public void setTriangleHeightPx(int triangleHeightPx) {
    if (bubbleDrawable != null) {
      bubbleDrawable.setTriangleHeightPx(triangleHeightPx);
      invalidate();
    }
  }

}
