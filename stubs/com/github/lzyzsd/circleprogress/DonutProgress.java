// Stand-in for com.github.lzyzsd.circleprogress.DonutProgress (com.github.lzyzsd:circleprogress, JCenter only,
// not served by the registry): a ring whose finished arc covers progress/100 of the circle, from the top.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
  /**
   * The maximum is fixed at 100 here; the library lets it be changed with setMax.
   */
  private static final float MAX = 100f;

  private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF ring = new RectF();
  private float progress;

  public DonutProgress(Context context) {
    this(context, null);
  }

  public DonutProgress(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    float width = 10 * getResources().getDisplayMetrics().density;
    finishedPaint.setStyle(Paint.Style.STROKE);
    finishedPaint.setColor(Color.rgb(66, 145, 241));
    finishedPaint.setStrokeWidth(width);
    unfinishedPaint.setStyle(Paint.Style.STROKE);
    unfinishedPaint.setColor(Color.rgb(204, 204, 204));
    unfinishedPaint.setStrokeWidth(width);
  }

  public float getProgress() {
    return progress;
  }

  /** Values outside 0..100 are clamped. */
  public void setProgress(float progress) {
    this.progress = Math.max(0f, Math.min(MAX, progress));
    invalidate();
  }

  public void setProgress(int progress) {
    setProgress((float) progress);
  }

  public int getFinishedStrokeColor() {
    return finishedPaint.getColor();
  }

  public void setFinishedStrokeColor(int color) {
    finishedPaint.setColor(color);
    invalidate();
  }

  public int getUnfinishedStrokeColor() {
    return unfinishedPaint.getColor();
  }

  public void setUnfinishedStrokeColor(int color) {
    unfinishedPaint.setColor(color);
    invalidate();
  }

  public float getFinishedStrokeWidth() {
    return finishedPaint.getStrokeWidth();
  }

  public void setFinishedStrokeWidth(float width) {
    finishedPaint.setStrokeWidth(width);
    invalidate();
  }

  public float getUnfinishedStrokeWidth() {
    return unfinishedPaint.getStrokeWidth();
  }

  public void setUnfinishedStrokeWidth(float width) {
    unfinishedPaint.setStrokeWidth(width);
    invalidate();
  }

  /**
   * Draws only the two arcs; the library also draws the progress text in the centre by default.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float inset = Math.max(finishedPaint.getStrokeWidth(), unfinishedPaint.getStrokeWidth()) / 2f;
    ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
    float sweep = progress / MAX * 360f;
    canvas.drawArc(ring, -90f + sweep, 360f - sweep, false, unfinishedPaint);
    canvas.drawArc(ring, -90f, sweep, false, finishedPaint);
  }
}
