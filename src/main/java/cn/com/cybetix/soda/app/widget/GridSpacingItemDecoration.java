/*
 * Gives each cell of a GridLayoutManager grid its share of a fixed spacing, so every column or row
 * loses the same amount of room. The column comes from position % spanCount, which assumes each
 * item takes one span. On a vertical grid, reverse decides whether the outer side edges get
 * spacing and includeEdge whether the top and bottom do. On a horizontal grid, includeEdge covers
 * the cross-axis edges and reverse the scroll-axis ones.
 */
package cn.com.cybetix.soda.app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private boolean includeEdge;
    private boolean reverse;


    public GridSpacingItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        // Here reverse follows includeEdge, so both kinds of edge turn on together.
        this.reverse = includeEdge;
    }

    public GridSpacingItemDecoration(int spacing, boolean includeEdge, boolean fitTopBottom) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.reverse = fitTopBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = lm.getSpanCount();
        int column = position % spanCount;
        if (lm.getOrientation() == GridLayoutManager.VERTICAL) {
            if (reverse) {
                // Example with spacing 30 and 3 columns: column 0 gets 30 and 10, column 1 gets 20
                // and 20, and column 2 gets 10 and 30, so outer edges and inner gaps are all 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
            } else {
                // left: column / spanCount * spacing.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
            }
            if (includeEdge) {
                // Positions below spanCount form the first row, which alone gets a top gap.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        } else {
            if (includeEdge) {
                outRect.top = spacing - column * spacing / spanCount;
                outRect.bottom = (column + 1) * spacing / spanCount;
            } else {
                outRect.top = column * spacing / spanCount;
                outRect.bottom = spacing - (column + 1) * spacing / spanCount;
            }
            if (reverse) {
                // Positions below spanCount form the first column of a horizontal grid, which
                // alone gets a left gap.
                if (position < spanCount) {
                    outRect.left = spacing;
                }
                outRect.right = spacing;
            } else {
                if (position >= spanCount) {
                    outRect.left = spacing;
                }
            }
        }
    }
}
