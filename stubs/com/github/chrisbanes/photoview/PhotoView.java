// Stand-in for com.github.chrisbanes.photoview.PhotoView (chrisbanes PhotoView, JitPack only, not served by the
// registry): an ImageView that fits the photo, zooms it with a pinch (1x to 3x) and reports taps on the photo.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
  private static final float MAX_SCALE = 3f;

  private final ScaleGestureDetector scaleDetector;
  private final GestureDetector tapDetector;
  private OnPhotoTapListener photoTapListener;

  public PhotoView(Context context) {
    this(context, null);
  }

  public PhotoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setScaleType(ScaleType.FIT_CENTER);
    scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        // Zoom scales the whole view through setScaleX and setScaleY around the pinch focus, kept
        // within 1x to 3x. The library scales its image matrix instead, and it also pans the photo
        // and zooms on a double tap.
        float scale = Math.max(1f, Math.min(MAX_SCALE, getScaleX() * detector.getScaleFactor()));
        setPivotX(detector.getFocusX());
        setPivotY(detector.getFocusY());
        setScaleX(scale);
        setScaleY(scale);
        return true;
      }
    });
    tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onSingleTapConfirmed(MotionEvent e) {
        RectF shown = displayRect();
        if (photoTapListener != null && shown != null && shown.contains(e.getX(), e.getY())) {
          photoTapListener.onPhotoTap(PhotoView.this,
              (e.getX() - shown.left) / shown.width(), (e.getY() - shown.top) / shown.height());
        }
        return true;
      }
    });
  }

  public void setOnPhotoTapListener(OnPhotoTapListener listener) {
    this.photoTapListener = listener;
  }

  /** Where the drawable is drawn inside this view, or null with no drawable. */
  private RectF displayRect() {
    Drawable drawable = getDrawable();
    if (drawable == null) {
      return null;
    }
    RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    getImageMatrix().mapRect(rect);
    rect.offset(getPaddingLeft(), getPaddingTop());
    return rect;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    scaleDetector.onTouchEvent(event);
    tapDetector.onTouchEvent(event);
    return true;
  }
}
