/*
 * Draws one round-capped diagonal line from the top-right corner to the bottom-left corner,
 * coloured by a linear gradient from startColor to endColor. initPaint sets up a 3dp anti-aliased
 * paint and default colours. onDraw recomputes the endpoints from the current size and rebuilds
 * the shader on every draw, so setColors only has to store values and invalidate.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.util.ScreenUtils;

public class GradientObliqueView extends View {
    private Paint paint;
    private PointF startPoint, endPoint;
    private int startColor, endColor;
    private int lineWidth;

    public GradientObliqueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void updateShader() {
        paint.setShader(new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                new int[]{startColor, endColor}, null, Shader.TileMode.MIRROR));
    }

    private void initPaint() {
        lineWidth = ScreenUtils.dpToPx(getContext(), 3);
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(lineWidth);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        startPoint = new PointF();
        endPoint = new PointF();
        startPoint.y = 0;
        startPoint.x = 0;
        endPoint.x = 0;
        endPoint.y = 0;
        startColor = Color.parseColor("#ff7ab0");
        endColor = Color.parseColor("#894dd7");
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int wSize = this.getWidth();
        int hSize = this.getHeight();
        // The endpoints are inset by half the stroke so the round caps stay inside the view. A 100
        // x 50 view with an 8 px line runs from (96, 4) to (4, 46). lineWidth / 2 is integer
        // division, so a 9 px line is inset by 4.
        startPoint.x = wSize - lineWidth / 2;
        startPoint.y = lineWidth / 2;
        endPoint.x = lineWidth / 2;
        endPoint.y = hSize - lineWidth / 2;
        updateShader();
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
    }

    public GradientObliqueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();

    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        paint.setStrokeWidth(lineWidth);
        updateShader();
        invalidate();
    }
}
