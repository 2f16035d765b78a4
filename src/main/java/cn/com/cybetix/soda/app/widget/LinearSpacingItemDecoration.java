/*
 * Adds a fixed gap between the items of a LinearLayoutManager list, and also before the first and
 * after the last item when includeEdge is set. Orientation -1 is resolved from the layout manager
 * on the first offsets call and kept from then on.
 */
package cn.com.cybetix.soda.app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private boolean includeEdge;
    protected int spacing;

    private int orientation;

    public LinearSpacingItemDecoration(int spacing, boolean includeEdge) {
        this(spacing, includeEdge, -1);
    }

    public LinearSpacingItemDecoration(int spacing, boolean includeEdge, int orientation) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Resolving -1 casts, so it needs a LinearLayoutManager or a subclass.
        if (orientation == -1) {
            LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
            orientation = lm.getOrientation();
        }
        int position = parent.getChildAdapterPosition(view);

        // Example with spacing 8 on a vertical list of 3: with edges there is 8 above item 0 and 8
        // below each item, four gaps in all; without edges items 1 and 2 get 8 above, two gaps.
        if (includeEdge) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                if (position == 0) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                if (position == 0) {
                    outRect.left = spacing;
                }
                outRect.right = spacing;
            }
        } else {
            if (orientation == LinearLayoutManager.VERTICAL) {
                if (position > 0) {
                    outRect.top = spacing;
                }
            } else {
                if (position > 0) {
                    outRect.left = spacing;
                }
            }
        }
    }


}
