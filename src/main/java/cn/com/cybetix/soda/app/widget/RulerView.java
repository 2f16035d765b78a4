package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler: ticks from minValue to maxValue, one every perValue, a longer one every ten.
 * The value under the centre line is the selected one; dragging moves the scale and reports each
 * new value, snapped to perValue, to the listener.
 */
public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickGap;
    private float minValue = 0f;
    private float maxValue = 100f;
    private float perValue = 1f;
    private float value = 0f;
    private float lastX;
    private OnValueChangeListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickGap = 8 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setValue(float selectorValue, float minValue, float maxValue, float perValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.perValue = perValue;
        this.value = Math.max(minValue, Math.min(maxValue, selectorValue));
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((lastX - event.getX()) / tickGap);
                if (steps != 0) {
                    lastX -= steps * tickGap;
                    float next = Math.max(minValue, Math.min(maxValue, value + steps * perValue));
                    if (next != value) {
                        value = next;
                        invalidate();
                        if (listener != null) {
                            listener.onValueChange(value);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float height = getHeight();
        paint.setColor(Color.GRAY);
        int count = Math.round((maxValue - minValue) / perValue);
        int selected = Math.round((value - minValue) / perValue);
        for (int i = 0; i <= count; i++) {
            float x = centerX + (i - selected) * tickGap;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            float tickHeight = i % 10 == 0 ? height / 2f : height / 4f;
            canvas.drawLine(x, 0, x, tickHeight, paint);
        }
        paint.setColor(Color.WHITE);
        canvas.drawLine(centerX, 0, centerX, height * 0.6f, paint);
    }
}
