/*
 * Draws a circular status ring, or a spinning arc while loading, in a color picked by status.
 * setStatus sets the upper ring color or starts the animator. The setters and the size and padding
 * callbacks all lead to updateLayout, which rebuilds the paints, the three concentric squares and
 * the radii that onDraw reads. The animator acts only as a frame clock: each update advances
 * angle, and drawLoading turns that angle into a canvas rotation and an arc. Visibility and detach
 * callbacks stop the animator, and touches outside the bottom circle are refused.
 */
package cn.com.cybetix.soda.app.widget.story;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import cn.com.cybetix.soda.R;

public class RoundStatusView extends View {

    /**
     * Only the statuses 0 to 3 draw anything; STATUS_NONE, the initial value, and any other value
     * leave onDraw empty.
     */
    private static final int STATUS_NONE = -1;
    private static final int STATUS_NEW = 0;
    private static final int STATUS_READ = 1;
    private static final int STATUS_POST = 2;
    private static final int STATUS_LOADING = 3;

    private int blueColor = ContextCompat.getColor(getContext(), R.color.soda_blue_day_night);
    protected int grayColor = ContextCompat.getColor(getContext(), R.color.day_de_night_33);
    private int redColor = Color.parseColor("#ff5037");

    /**
     * Concentric squares: bottomRect bounds the outer ring, upperRect is inset by upperMargin, and
     * arcRect is inset half an upper stroke further, so the loading arc's stroke center lies on
     * upperRadius.
     */
    private final RectF bottomRect = new RectF();
    private final RectF upperRect = new RectF();
    private final RectF arcRect = new RectF();

    private final Paint bottomPaint = new Paint();
    private final Paint upperPaint = new Paint();

    private int bottomColor = Color.TRANSPARENT;
    private int upperColor = Color.TRANSPARENT;

    private int bottomWidth;
    private int upperWidth;
    private int upperMargin;

    private float bottomRadius;
    private float upperRadius;

    private float sweepAngle;

    private boolean borderOverlay;

    private int status = STATUS_NONE;

    /**
     * Animation phase in degrees, raised by 10 on each animator frame to a little over 720 and
     * then reset to 0; up to 360 the arc shrinks, above 360 it grows back.
     */
    private float angle = 0f;
    /**
     * Degrees of extra canvas rotation added for each 360 degrees of angle.
     */
    private int rotationSpeed = 60;
    private ValueAnimator animator;

    private int centerX;
    private int centerY;

    /**
     * Neither flag has an initializer, so a needsLayout set to true during the superclass
     * constructor is not cleared before init() replays it.
     */
    private boolean initialized;
    private boolean needsLayout;

    public RoundStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RoundStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        initialized = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new RoundOutlineProvider());
        }
        if (needsLayout) {
            updateLayout();
            needsLayout = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (status) {
            case STATUS_NEW:
            case STATUS_READ:
            case STATUS_POST:
                drawRing(canvas);
                break;
            case STATUS_LOADING:
                drawLoading(canvas);
                break;
        }
    }

    /**
     * A ring is skipped when its stroke width is 0 or less.
     */
    private void drawRing(Canvas canvas) {
        if (bottomWidth > 0) {
            canvas.drawCircle(centerX, centerY, bottomRadius, bottomPaint);
        }
        if (upperWidth > 0) {
            canvas.drawCircle(centerX, centerY, upperRadius, upperPaint);
        }
    }

    private void drawLoading(Canvas canvas) {
        // For example, angle 90 rotates the canvas 15 degrees and draws an arc from 90 sweeping
        // 270. Angle 540 rotates 60 + 30 = 90 degrees and draws from 0 sweeping 180.
        if (angle <= 360f) {
            canvas.rotate(rotationSpeed * angle / 360f, centerX, centerY);
            canvas.drawArc(arcRect, angle, 360f - angle, false, upperPaint);
        } else {
            canvas.rotate(rotationSpeed + rotationSpeed * (angle - 360f) / 360f, centerX, centerY);
            canvas.drawArc(arcRect, 0f, angle - 360f, false, upperPaint);
            canvas.rotate(angle - 360f, centerX, centerY);
        }
    }

    public void setStatus(int newStatus) {
        // The view is made visible even when the status is unchanged; the early return then keeps
        // a repeated status from restarting the animator.
        setVisibility(View.VISIBLE);
        if (status == newStatus) {
            return;
        }
        // A running loading animation is ended before the new status is applied.
        stopAnimator();
        switch (newStatus) {
            case STATUS_READ:
                upperColor = grayColor;
                upperPaint.setColor(upperColor);
                break;
            case STATUS_NEW:
                upperColor = blueColor;
                upperPaint.setColor(upperColor);
                break;
            case STATUS_POST:
                upperColor = redColor;
                upperPaint.setColor(upperColor);
                break;
            // The loading arc keeps whatever color upperPaint last had.
            case STATUS_LOADING:
                startLoading();
                break;
        }
        status = newStatus;
        updateLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These provisional centers are replaced by the fitted square's center in updateLayout
        // once a size is known.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        updateLayout();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        updateLayout();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateLayout();
    }

    public int getBottomColor() {
        return bottomColor;
    }

    public void setBottomColor(int value) {
        if (value == bottomColor) return;
        bottomColor = value;
        bottomPaint.setColor(bottomColor);
        invalidate();
    }

    public int getUpperColor() {
        return upperColor;
    }

    public void setUpperColor(int value) {
        if (value == upperColor) return;
        upperColor = value;
        upperPaint.setColor(upperColor);
        invalidate();
    }

    public int getBottomWidth() {
        return bottomWidth;
    }

    public void setBottomWidth(int width) {
        if (width == bottomWidth) return;
        bottomWidth = width;
        updateLayout();
    }

    public void setReadColor(int value) {
        if (grayColor == value) {
            return;
        }
        grayColor = value;
        invalidate();
    }

    public int getUpperWidth() {
        return upperWidth;
    }

    public void setUpperWidth(int width) {
        if (width == upperWidth) return;
        upperWidth = width;
        updateLayout();
    }

    public int getUpperMargin() {
        return upperMargin;
    }

    public void setUpperMargin(int margin) {
        if (margin == upperMargin) return;
        upperMargin = margin;
        updateLayout();
    }

    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) return;
        this.borderOverlay = borderOverlay;
        updateLayout();
    }

    private void updateLayout() {
        // Any call that arrives before init() has run is only recorded, and init() replays it.
        if (!initialized) {
            needsLayout = true;
            return;
        }
        // With no size there is nothing to fit yet; onSizeChanged calls back here once one is
        // known.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        bottomPaint.setStyle(Paint.Style.STROKE);
        bottomPaint.setAntiAlias(true);
        bottomPaint.setColor(bottomColor);
        bottomPaint.setStrokeWidth(bottomWidth);

        upperPaint.setStyle(Paint.Style.STROKE);
        upperPaint.setAntiAlias(true);
        upperPaint.setColor(upperColor);
        upperPaint.setStrokeWidth(upperWidth);

        bottomRect.set(insetRect(0));
        centerX = (int) bottomRect.centerX();
        centerY = (int) bottomRect.centerY();
        // Radius is measured to the stroke's center line so the whole stroke stays inside the
        // square. For example, a 100 square with bottomWidth 4 gives (100 - 4) / 2 = 48.
        bottomRadius = Math.min((bottomRect.height() - bottomWidth) / 2.0f,
                (bottomRect.width() - bottomWidth) / 2.0f);

        upperRect.set(insetRect(upperMargin));
        upperRadius = Math.min((upperRect.height() - upperWidth) / 2.0f,
                (upperRect.width() - upperWidth) / 2.0f);

        // Insetting by half the upper stroke makes arcRect's radius equal upperRadius: with
        // upperMargin 6 and upperWidth 2 on a 100 square, upperRadius is (88 - 2) / 2 = 43, and
        // arcRect is 86 wide, also radius 43.
        arcRect.set(insetRect(upperMargin + upperWidth / 2f));

        invalidate();
    }

    /**
     * Returns the largest square that fits inside the padding less inset on every side, centered
     * along the longer axis. For example, 120 by 100 with no padding and inset 0 gives a 100
     * square with left 10 and top 0.
     */
    private RectF insetRect(float inset) {
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight() - inset * 2f;
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom() - inset * 2f;
        float diameter = Math.min(availableWidth, availableHeight);
        float left = getPaddingLeft() + inset + (availableWidth - diameter) / 2;
        float top = getPaddingTop() + inset + (availableHeight - diameter) / 2;
        return new RectF(left, top, left + diameter, top + diameter);
    }

    /**
     * The animator is built once and reused; its animated values are never read, so it serves as a
     * 2-second, endlessly repeating source of update callbacks.
     */
    private void startLoading() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 180f, 360f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // calculate angle
                    if (angle <= 720f) {
                        angle += 10;
                    } else {
                        angle = 0f;
                    }
                    // calculate sweepAngle
                    if (angle <= 360f) {
                        sweepAngle = rotationSpeed * angle / 360f;
                    } else {
                        sweepAngle = rotationSpeed + rotationSpeed * (angle - 360f) / 360f;
                    }

                    postInvalidate();
                }
            });
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(2000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        startAnimator();
    }

    private void startAnimator() {
        if (animator != null) {
            animator.start();
        }
    }

    private void stopAnimator() {
        // end() does not touch angle, so a later restart carries on from the same phase.
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // The animator restarts only while loading and visible; every other case stops it.
        if (status == STATUS_LOADING && visibility == View.VISIBLE) {
            startAnimator();
        } else {
            stopAnimator();
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
    }

    private class RoundOutlineProvider extends ViewOutlineProvider {
        @Override
        public void getOutline(View view, Outline outline) {
            Rect rect = new Rect();
            // bottomRect is rounded outward to whole pixels, and half its width is used as the
            // corner radius, which gives a circular outline.
            bottomRect.roundOut(rect);
            outline.setRoundRect(rect, rect.width() / 2.0f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches outside the bottom circle return false before View handling, so they are not
        // consumed here.
        if (isTouchInside(event.getX(), event.getY())) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    private boolean isTouchInside(float x, float y) {
        // The distance is compared with bottomRadius, the radius of the bottom stroke's center
        // line, using squared values so no square root is needed.
        return Math.pow(x - bottomRect.centerX(), 2) + Math.pow(y - bottomRect.centerY(), 2)
                <= Math.pow(bottomRadius, 2);
    }
}
