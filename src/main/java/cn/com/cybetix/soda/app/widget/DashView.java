/*
 * Draws a vertical dashed line down the view's left edge, between the top and bottom padding. The
 * constructor builds the 1dp white stroke paint and an empty path once; onDraw adds the segment to
 * that path and strokes it.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.com.cybetix.soda.R;
import app.util.ScreenUtils;

public class DashView extends View {
    Paint paint;
    Path path;

    public DashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getMeasuredWidth();
        int h = getMeasuredHeight();

        // The segment sits at x = 0 and spans the padded height: with a measured height of 100 px
        // and 10 px padding at top and bottom, it runs from y = 10 to y = 90.
        path.moveTo(0, getPaddingTop());
        path.lineTo(0, h - getPaddingBottom());
        canvas.drawPath(path, paint);
    }

    public DashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        // The 1dp size in pixels serves as the stroke width and as every dash interval.
        int width = ScreenUtils.dpToPx(getContext(), 1);
        paint.setStrokeWidth(width);
        paint.setPathEffect(new DashPathEffect(new float[]{width, width, width}, 0));
        path = new Path();
    }
}
