package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.yalantis.ucrop.view.GestureCropImageView;

/**
 * Swallows exceptions thrown while laying out the image or applying its matrix;
 * the last requested matrix is applied again once the image has been laid out.
 */
public class SodaGestureCropImageView extends GestureCropImageView {
  private Matrix pendingMatrix;

  public SodaGestureCropImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onImageLaidOut() {
    try {
      super.onImageLaidOut();
      // Runs after super, so the stored matrix is the last one applied.
      setImageMatrix(pendingMatrix);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setImageMatrix(Matrix matrix) {
    // Stored before the laid-out check, so a matrix given before layout is reapplied by
    // onImageLaidOut.
    pendingMatrix = matrix;
    try {
      if (mBitmapLaidOut) {
        super.setImageMatrix(matrix);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
