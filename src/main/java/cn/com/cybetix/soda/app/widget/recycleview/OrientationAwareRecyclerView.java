/*
 * RecyclerView that decides per gesture whether to take a drag, based on how the move differs from
 * the down point and on its layout orientation. Orientation follows the LinearLayoutManager handed
 * to setLayoutManager and defaults to vertical. A horizontal list that can scroll blocks
 * interception by its ancestors on every dispatched event, stopping at the first ViewPager. During
 * sideways drags it also asks its direct parent to hold off from onInterceptTouchEvent.
 */
package cn.com.cybetix.soda.app.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class OrientationAwareRecyclerView extends RecyclerView {

    private float downX = 0;
    private float downY = 0;
    private int orientation = LinearLayoutManager.VERTICAL;
    private boolean scrolling = false;


    public OrientationAwareRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrientationAwareRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling both count as scrolling; only idle clears the flag.
                setScrolling(OrientationAwareRecyclerView.this, newState != RecyclerView.SCROLL_STATE_IDLE);
            }
        });
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof LinearLayoutManager) {
            // Only this call updates the field, so later orientation changes made directly on the
            // layout manager are not picked up.
            orientation = ((LinearLayoutManager) layout).getOrientation();
        }
    }

    @Override
    public int getMinFlingVelocity() {
        if (orientation == HORIZONTAL) {
            // A horizontal list treats slower swipes, from 20 px per second, as flings.
            return 20;
        }
        return super.getMinFlingVelocity();
    }

    static void setScrolling(OrientationAwareRecyclerView owner, boolean scrolling) {
        owner.scrolling = scrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean shouldHandle = true;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The down point is the origin for every later MOVE comparison in the gesture.
                downX = e.getX();
                downY = e.getY();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                float offx = Math.abs(e.getX() - downX);
                float offy = Math.abs(e.getY() - downY);
                if (orientation == VERTICAL) {
                    // Example: on a vertical list, a move of 30 px across and 10 px down gives
                    // false, so the gesture is left to the parent.
                    shouldHandle = offy > offx;
                } else if (orientation == HORIZONTAL) {
                    // Also false when the list cannot scroll either way, so a row that fits on
                    // screen hands sideways swipes to the parent.
                    shouldHandle = offy < offx && (canScrollHorizontally(-1) || canScrollHorizontally(1));
                }
                if (orientation == HORIZONTAL && shouldHandle) {
                    // Only the direct parent is asked here; any other outcome releases it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            break;
        }
        if (!shouldHandle) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A horizontally scrollable list keeps every ancestor up to the enclosing ViewPager from intercepting.
        if (orientation == HORIZONTAL && (canScrollHorizontally(-1) || canScrollHorizontally(1))) {
            ViewParent ancestor = this;
            // The climb ends at a null parent or at the first ViewPager, and that ViewPager itself
            // is never asked; with no ViewPager above, every ancestor is asked.
            while (ancestor != null) {
                ancestor = ancestor.getParent();
                if (ancestor instanceof ViewPager) {
                    break;
                }
                if (ancestor != null) {
                    ancestor.requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        // Ancestors have already run their intercept checks for this event, so the requests take
        // effect from the next event of the gesture.
        return super.dispatchTouchEvent(ev);
    }

}
