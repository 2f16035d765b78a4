/*
 * Shows an image masked to a speech-bubble shape and exposes the bubble's arrow side and arrow
 * height. The view keeps the BubbleShader it hands to its base class, and the accessors read or
 * change that instance, invalidating so the new shape is drawn.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.siyamed.shapeimageview.ShaderImageView;

import com.github.siyamed.shapeimageview.shader.BubbleShader;
import com.github.siyamed.shapeimageview.shader.ShaderHelper;

public class SodaBubbleImageView extends ShaderImageView {

  /**
   * This is null until createImageViewHelper() runs. Before then the getters return LEFT and 0, and the setters do
   * nothing.
   */
  private BubbleShader bubbleDrawable;

  public SodaBubbleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Storing the new shader before returning it is what lets the accessors below reach it.
   */
  @Override public ShaderHelper createImageViewHelper() {
    bubbleDrawable = new BubbleShader();
    return bubbleDrawable;
  }

  public BubbleShader.ArrowPosition getArrowPosition() {
    return bubbleDrawable != null ? bubbleDrawable.getArrowPosition() : BubbleShader.ArrowPosition.LEFT;
  }

  public int getTriangleHeightPx() {
    return bubbleDrawable != null ? bubbleDrawable.getTriangleHeightPx() : 0;
  }

  /**
   * Calls made while no shader exists are dropped, not remembered for later.
   */
  public void setArrowPosition(BubbleShader.ArrowPosition arrowPosition) {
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
