/*
 * RecyclerView that decides per gesture whether to take a drag, so it can sit inside another
 * scrolling view. Orientation comes from the LinearLayoutManager given to setLayoutManager and
 * defaults to vertical. onInterceptTouchEvent compares each move against the down point, and a
 * horizontal list being dragged sideways asks its parent to hold off. A scroll listener keeps the
 * scrolling flag in step with the scroll state.
 */
package cn.com.cybetix.soda.app.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GroupOrientationAwareRecyclerView extends RecyclerView {

    private float downX = 0;
    private float downY = 0;
    private int orientation = LinearLayoutManager.VERTICAL;
    private boolean scrolling = false;


    public GroupOrientationAwareRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupOrientationAwareRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling both count as scrolling; only idle clears the flag.
                setScrolling(GroupOrientationAwareRecyclerView.this, newState != RecyclerView.SCROLL_STATE_IDLE);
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

    static void setScrolling(GroupOrientationAwareRecyclerView owner, boolean scrolling) {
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
                    // Only the direct parent is asked; any other outcome releases it so it can
                    // intercept again.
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
}
