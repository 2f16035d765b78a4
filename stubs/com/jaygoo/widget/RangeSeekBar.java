// Stand-in for com.jaygoo.widget.RangeSeekBar (Jay-Goo RangeSeekBar, JitPack only, not served by the
// registry): a horizontal track with two thumbs choosing a range between min and max.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
  final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final SeekBar leftSeekBar = new SeekBar(this);
  private final SeekBar rightSeekBar = new SeekBar(this);
  private final float thumbRadius;
  private final float indicatorHeight;
  private float minProgress = 0f;
  private float maxProgress = 100f;
  private DecimalFormat decimalFormat;
  private OnRangeChangedListener listener;
  private SeekBar dragging;

  public RangeSeekBar(Context context) {
    this(context, null);
  }

  public RangeSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = getResources().getDisplayMetrics().density;
    thumbRadius = 12 * density;
    indicatorHeight = 24 * density;
    trackPaint.setColor(0xFFD7D7D7);
    trackPaint.setStrokeWidth(2 * density);
    rangePaint.setColor(0xFF4BD962);
    rangePaint.setStrokeWidth(2 * density);
    thumbPaint.setColor(Color.WHITE);
    thumbPaint.setShadowLayer(2 * density, 0f, density, 0x44000000);
    indicatorPaint.setColor(Color.DKGRAY);
    indicatorPaint.setTextSize(14 * density);
    indicatorPaint.setTextAlign(Paint.Align.CENTER);
    rightSeekBar.value = maxProgress;
  }

  public SeekBar getLeftSeekBar() {
    return leftSeekBar;
  }

  public SeekBar getRightSeekBar() {
    return rightSeekBar;
  }

  public float getMinProgress() {
    return minProgress;
  }

  public float getMaxProgress() {
    return maxProgress;
  }

  /** Sets the bounds and puts the thumbs back inside them. */
  public void setRange(float min, float max) {
    minProgress = min;
    maxProgress = max;
    setProgress(leftSeekBar.value, rightSeekBar.value);
  }

  /** Moves both thumbs (clamped to the range, left not past right) and reports the change. */
  public void setProgress(float leftValue, float rightValue) {
    float left = clamp(Math.min(leftValue, rightValue));
    float right = clamp(Math.max(leftValue, rightValue));
    leftSeekBar.value = left;
    rightSeekBar.value = right;
    invalidate();
    if (listener != null) {
      listener.onRangeChanged(this, left, right, false);
    }
  }

  /** Pattern for the value shown in the indicators, as java.text.DecimalFormat. */
  public void setIndicatorTextDecimalFormat(String pattern) {
    decimalFormat = new DecimalFormat(pattern);
    invalidate();
  }

  public void setOnRangeChangedListener(OnRangeChangedListener listener) {
    this.listener = listener;
  }

  String format(float value) {
    return decimalFormat != null ? decimalFormat.format(value) : String.valueOf(value);
  }

  private float clamp(float value) {
    return Math.max(minProgress, Math.min(maxProgress, value));
  }

  private float trackStart() {
    return getPaddingLeft() + thumbRadius;
  }

  private float trackWidth() {
    return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius - trackStart());
  }

  private float xOf(float value) {
    float span = maxProgress - minProgress;
    return trackStart() + (span == 0f ? 0f : (value - minProgress) / span * trackWidth());
  }

  private float valueAt(float x) {
    return clamp(minProgress + (x - trackStart()) / trackWidth() * (maxProgress - minProgress));
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = (int) (indicatorHeight + thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
        resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float cy = getPaddingTop() + indicatorHeight + thumbRadius;
    float left = xOf(leftSeekBar.value);
    float right = xOf(rightSeekBar.value);
    canvas.drawLine(trackStart(), cy, trackStart() + trackWidth(), cy, trackPaint);
    canvas.drawLine(left, cy, right, cy, rangePaint);
    drawThumb(canvas, leftSeekBar, left, cy);
    drawThumb(canvas, rightSeekBar, right, cy);
  }

  private void drawThumb(Canvas canvas, SeekBar seekBar, float x, float cy) {
    canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
    if (seekBar.indicatorShown()) {
      // Only the text is drawn here, while the library also draws the indicator's background
      // bubble behind it.
      canvas.drawText(seekBar.indicatorText(), x, cy - thumbRadius - indicatorPaint.descent(), indicatorPaint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        float toLeft = Math.abs(event.getX() - xOf(leftSeekBar.value));
        float toRight = Math.abs(event.getX() - xOf(rightSeekBar.value));
        dragging = toLeft <= toRight ? leftSeekBar : rightSeekBar;
        dragging.touched = true;
        dragging.everTouched = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        if (listener != null) {
          listener.onStartTrackingTouch(this, dragging == leftSeekBar);
        }
        moveDragged(event.getX());
        return true;
      case MotionEvent.ACTION_MOVE:
        if (dragging != null) {
          moveDragged(event.getX());
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging != null) {
          SeekBar released = dragging;
          dragging = null;
          released.touched = false;
          invalidate();
          if (listener != null) {
            listener.onStopTrackingTouch(this, released == leftSeekBar);
          }
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  private void moveDragged(float x) {
    float value = valueAt(x);
    if (dragging == leftSeekBar) {
      leftSeekBar.value = Math.min(value, rightSeekBar.value);
    } else {
      rightSeekBar.value = Math.max(value, leftSeekBar.value);
    }
    invalidate();
    if (listener != null) {
      listener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, true);
    }
  }
}
