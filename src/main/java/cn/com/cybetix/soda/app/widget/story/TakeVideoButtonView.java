/*
 * Draws a record button. In the normal stage it shows a filled inner disk under a translucent
 * larger disk; in any other stage it shows a translucent track ring with a white arc running
 * clockwise from the top. All sizes are fixed in dp during init, and the center is placed so that
 * the track's outer edge touches the view's top and left edges. setStatus switches between the two
 * drawings and setProgress moves the arc, and both lead to a redraw.
 */
package cn.com.cybetix.soda.app.widget.story;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import density.DensityUtils;

public class TakeVideoButtonView extends View {

    /**
     * Any status other than this one draws the progress ring instead.
     */
    private static final int STAGE_NORMAL = 0;

    private Paint fillPaint;
    private Paint outerPaint;
    private Paint trackPaint;
    private Paint progressPaint;

    private int fillColor = Color.parseColor("#e6ffffff");
    private int outerColor = Color.parseColor("#57ffffff");
    private int trackColor = Color.parseColor("#33ffffff");
    private int progressColor = Color.WHITE;
    private int centerX;
    private int centerY;
    private int outerRadius;
    private int innerRadius;
    private int progressRadius;
    private int strokeWidth;

    private int maxProgress = 15;
    private float progress;
    private RectF arcRect;

    private int status;

    private ProgressListener listener;


    public TakeVideoButtonView(Context context) {
        super(context);
        init();
    }

    private void init() {
        innerRadius = DensityUtils.dpToPx(getContext(), 26.0f);
        outerRadius = DensityUtils.dpToPx(getContext(), 34.0f);
        strokeWidth = DensityUtils.dpToPx(getContext(), 6.0f);
        progressRadius = DensityUtils.dpToPx(getContext(), 38.0f);

        // At density 1 the center is 38 + 6 = 44 px and the radius below becomes 38 + 3 = 41, so
        // the track stroke spans 38 to 44 px from the center and reaches the view edge.
        centerX = progressRadius + strokeWidth;
        centerY = progressRadius + strokeWidth;
        progressRadius += strokeWidth / 2;

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);

        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);
        outerPaint.setColor(outerColor);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        arcRect = new RectF();
        // At density 1 this is the square from 3 to 85, centered on 44 with radius 41, matching
        // the track circle; integer halving of strokeWidth keeps the bounds on whole pixels.
        arcRect.set(strokeWidth / 2, strokeWidth / 2,
                progressRadius * 2 + strokeWidth / 2, progressRadius * 2 + strokeWidth / 2);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (status == STAGE_NORMAL) {
            // Drawing the normal stage discards progress, so getProgress reads 0 after such a
            // draw.
            progress = 0;
            canvas.drawCircle(centerX, centerY, innerRadius, fillPaint);
            // outerPaint is translucent and drawn after the inner disk, so it lies over it and
            // shows as a lighter band from radius 26 out to 34.
            canvas.drawCircle(centerX, centerY, outerRadius, outerPaint);
        } else {
            canvas.drawCircle(centerX, centerY, progressRadius, trackPaint);
            // progress is read as a fraction of a full turn: 0.25 sweeps 90 degrees from the top
            // at -90.
            canvas.drawArc(arcRect, -90, progress * 360, false, progressPaint);
        }
        canvas.restore();
    }

    public void setMax(int max) {
        maxProgress = max;
    }

    public float getMax() {
        return maxProgress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        // A redraw is requested only when the status actually changes.
        if (this.status != status) {
            this.status = status;
            invalidate();
        }
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {
    }
}
