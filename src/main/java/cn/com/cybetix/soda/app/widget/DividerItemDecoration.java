/*
 * Reserves gaps between the items of a list laid out by a LinearLayoutManager and draws a solid or
 * dashed divider line into those gaps. getItemOffsets sizes each item's gap, and when orientation
 * is passed as -1 it reads the orientation from the layout manager on first use. onDrawOver reads
 * that same field, so it relies on layout having run first. The shouldDivide hook lets subclasses
 * turn gaps off per adapter position, and setDividerSizes switches drawing from one solid stroke
 * to dashes.
 */
package cn.com.cybetix.soda.app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Used both as the gap reserved per item and as the paint's stroke width.
     */
    protected int dividerSize;
    private int dividerColor;
    private boolean includeEdge;
    private int orientation;
    private Paint dividerPaint;
    private final int marginStart;
    private final int marginEnd;

    /**
     * Dash length at index 0 and gap length at index 1; while null, every line is drawn solid.
     */
    private int[] dividerSizes;

    public DividerItemDecoration(int dividerSize, int dividerColor, boolean includeEdge) {
        // -1 asks getItemOffsets to take the orientation from the layout manager.
        this(dividerSize, dividerColor, includeEdge, -1);
    }

    /**
     * Returns this so it can be chained after a constructor.
     */
    public DividerItemDecoration setDividerSizes(int dSize, int gSize) {
        dividerSizes = new int[]{dSize, gSize};
        return this;
    }


    public DividerItemDecoration(int dividerSize, int dividerColor, boolean includeEdge, int orientation) {
        this(dividerSize, dividerColor, includeEdge, orientation, 0, 0);

    }

    public DividerItemDecoration(int dividerSize, int dividerColor, boolean includeEdge, int orientation, int marginStart, int marginEnd) {
        this.dividerSize = dividerSize;
        this.dividerColor = dividerColor;
        this.includeEdge = includeEdge;
        this.orientation = orientation;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Casts to LinearLayoutManager, so resolving -1 needs that manager or a subclass; the
        // result is kept in the field for later calls and for onDrawOver.
        if (orientation == -1) {
            LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
            orientation = lm.getOrientation();
        }
        int position = parent.getChildAdapterPosition(view);
        if (shouldDivide(position)) {
            // With edges, item 0 also gets a leading gap and every item gets a trailing one, so n
            // items get n+1 gaps; without edges only positions after 0 get a leading gap, giving
            // n-1.
            if (includeEdge) {
                if (orientation == LinearLayoutManager.VERTICAL) {
                    if (position == 0) {
                        outRect.top = dividerSize;
                    }
                    outRect.bottom = dividerSize;
                } else {
                    if (position == 0) {
                        outRect.left = dividerSize;
                    }
                    outRect.right = dividerSize;
                }
            } else {
                if (orientation == LinearLayoutManager.VERTICAL) {
                    if (position > 0) {
                        outRect.top = dividerSize;
                    }
                } else {
                    if (position > 0) {
                        outRect.left = dividerSize;
                    }
                }
            }
        } else {
            // Writes the same sides as the branch above, but with 0, so a position that
            // shouldDivide rejects gets no gap.
            if (includeEdge) {
                if (orientation == LinearLayoutManager.VERTICAL) {
                    if (position == 0) {
                        outRect.top = 0;
                    }
                    outRect.bottom = 0;
                } else {
                    if (position == 0) {
                        outRect.left = 0;
                    }
                    outRect.right = 0;
                }
            } else {
                if (orientation == LinearLayoutManager.VERTICAL) {
                    if (position > 0) {
                        outRect.top = 0;
                    }
                } else {
                    if (position > 0) {
                        outRect.left = 0;
                    }
                }
            }
        }
    }

    /**
     * Returns true here, so every position is divided; subclasses override it to skip positions.
     */
    protected boolean shouldDivide(int position) {
        return true;
    }

    /**
     * Returns without drawing when canvas or paint is null.
     */
    public void drawDashedLine(Canvas canvas, float startX, float startY, float stopX, float stopY, Paint paint) {
        if (canvas == null || paint == null) {
            return;
        }
        // With no sizes set or a gap of zero or less, the line is drawn solid.
        if (dividerSizes != null && dividerSizes[1] > 0 && dividerSizes[1] + dividerSizes[0] > 0) {
            float distance = (float) Math.sqrt(Math.pow((startX - stopX), 2d) + Math.pow(startY - stopY, 2d));
            float length = dividerSizes[0] + dividerSizes[1];
            // Counts whole dash-plus-gap periods; the cast truncates, and each step below is
            // stretched so the periods span the full line.
            int dashNum = (int) (distance / length);
            // A line shorter than one dash plus one gap is drawn solid.
            if (dashNum == 0) {
                canvas.drawLine(startX, startY, stopX, stopY, paint);
                return;
            }
            // Example: sizes {4, 2} on a 100 px line give 16 periods, a step of 6.25 px and dashes
            // of about 4.17 px, the last ending near 97.9.
            float dashPercent = dividerSizes[0] * 1f / (length);
            float dx = dashPercent * ((stopX - startX) / dashNum);
            float dy = dashPercent * ((stopY - startY) / dashNum);
            float x = (stopX - startX) / dashNum;
            float y = (stopY - startY) / dashNum;
            // startX and startY are parameters, so advancing them along the line leaves the
            // caller's values unchanged.
            for (int i = 0; i < dashNum; i++) {
                canvas.drawLine(startX, startY, startX + dx, startY + dy, paint);
                startX += x;
                startY += y;
            }
        } else {
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (view == null) {
                break;
            }
            int position = parent.getChildAdapterPosition(view);
            // Checks the next position because the line under an item fills the gap that belongs
            // to the item after it.
            if (shouldDivide(position + 1)) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                int left, right, top, bottom;
                left = marginStart;
                right = view.getRight() + lp.getMarginEnd();
                top = marginStart;
                bottom = view.getBottom() + lp.bottomMargin;
                // The paint is built once, on first draw, from the constructor's color and size.
                if (dividerPaint == null) {
                    dividerPaint = new Paint();
                    dividerPaint.setStyle(Paint.Style.STROKE);
                    dividerPaint.setColor(dividerColor);
                    dividerPaint.setAntiAlias(true);
                    dividerPaint.setStrokeWidth(dividerSize);
                }
                // With edges, a leading line is drawn at the top or left edge of the canvas; it is
                // redrawn at the same spot for each qualifying child.
                if (includeEdge) {
                    if (orientation == LinearLayoutManager.VERTICAL) {
                        drawDashedLine(c, marginStart, 0, right - marginEnd, 0, dividerPaint);
                    } else {
                        drawDashedLine(c, 0, marginStart, 0, bottom - marginEnd, dividerPaint);
                    }

                } else {
                    // Without edges, the last visible child gets no trailing line.
                    if (i == childCount - 1) {
                        break;
                    }
                }
                // A vertical list draws along the child's bottom, from marginStart to its right
                // edge less marginEnd; a horizontal list draws down the child's right edge.
                if (orientation == LinearLayoutManager.VERTICAL) {
                    drawDashedLine(c, left, bottom, right - marginEnd, bottom, dividerPaint);
                } else {
                    drawDashedLine(c, right, top, right, bottom - marginEnd, dividerPaint);
                }
            }
        }
    }

}
