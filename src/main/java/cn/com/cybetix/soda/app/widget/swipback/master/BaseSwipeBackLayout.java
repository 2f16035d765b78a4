/*
 * Wraps an activity's content view and drags it away with ViewDragHelper. A touch that goes down
 * inside the edge strip of a tracked edge is intercepted. DragCallback then clamps the content to
 * the allowed direction, and every move is recorded in contentLeft/contentTop so onLayout keeps
 * the dragged position. On release, settleCapturedViewAt animates toward either off-screen or back
 * to 0, and computeScroll drives each frame. Once the content is fully off-screen,
 * onViewPositionChanged finishes the activity.
 */
package cn.com.cybetix.soda.app.widget.swipback.master;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds an activity's content and lets the user drag it away from one edge (left by default, or
 * any of ViewDragHelper's EDGE_* flags): let go past a third of the way, or with a fling, and the
 * content slides out and the activity finishes; otherwise it slides back.
 */
public class BaseSwipeBackLayout extends FrameLayout {

  /**
   * For example, with width 1080 a left-edge drag released past 324 px with no fling slides out.
   */
  private static final float FINISH_FRACTION = 0.3f;

  /**
   * There is no setter here. While this is null the content can still slide out, but nothing
   * finishes.
   */
  protected Activity activity;
  private View content;
  private final ViewDragHelper dragHelper;
  private int edgeFlags = ViewDragHelper.EDGE_LEFT;
  private int edgeSize;
  private boolean enableGesture = true;
  private boolean downOnEdge;
  /**
   * Current offset of the content, updated on every drag or settle step. onLayout places the
   * content here so that a relayout in the middle of a drag does not snap it back, and
   * onViewReleased measures distance from it.
   */
  private int contentLeft;
  private int contentTop;

  public BaseSwipeBackLayout(Context context) {
    super(context);
    dragHelper = ViewDragHelper.create(this, new DragCallback());
    // Starts with ViewDragHelper's own edge size; setEdgeSize can override it.
    edgeSize = dragHelper.getEdgeSize();
  }

  /**
   * Only stores the reference; it does not add the view. Until it is set, touch handling is off
   * and layout is FrameLayout's. The view must be a child of this layout for tryCaptureView to
   * match it.
   */
  protected void setContentView(View view) {
    content = view;
  }

  /** Width (or height) in pixels of the strip along the edge where a drag may start. */
  public void setEdgeSize(int size) {
    edgeSize = size;
  }

  public void setEdgeTrackingEnabled(int edgeFlags) {
    // Flags may be combined. The clamp and release checks try left before right and top before
    // bottom, and any left or right flag makes the drag horizontal only.
    this.edgeFlags = edgeFlags;
  }

  public void setEnableGesture(boolean enable) {
    enableGesture = enable;
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    if (!enableGesture || content == null) {
      return false;
    }
    // The edge test is made once, on ACTION_DOWN, and is kept for the rest of the gesture.
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downOnEdge = isOnTrackedEdge(event.getX(), event.getY());
    }
    // A down outside the edge strip never intercepts, so children keep their own touches.
    return downOnEdge && dragHelper.shouldInterceptTouchEvent(event);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    if (!enableGesture || content == null || !downOnEdge) {
      return super.onTouchEvent(event);
    }
    // Returns true so this view keeps getting the rest of the gesture.
    dragHelper.processTouchEvent(event);
    return true;
  }

  private boolean isOnTrackedEdge(float x, float y) {
    // For example, with edgeSize 40, width 1080 and EDGE_RIGHT, only x > 1040 counts.
    return ((edgeFlags & ViewDragHelper.EDGE_LEFT) != 0 && x < edgeSize)
        || ((edgeFlags & ViewDragHelper.EDGE_RIGHT) != 0 && x > getWidth() - edgeSize)
        || ((edgeFlags & ViewDragHelper.EDGE_TOP) != 0 && y < edgeSize)
        || ((edgeFlags & ViewDragHelper.EDGE_BOTTOM) != 0 && y > getHeight() - edgeSize);
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if (content == null) {
      super.onLayout(changed, left, top, right, bottom);
      return;
    }
    // Only the content is positioned, at its drag offset, instead of by FrameLayout's gravity.
    content.layout(contentLeft, contentTop,
        contentLeft + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
  }

  @Override public void computeScroll() {
    // Advances the settle animation by one frame, and asks for another frame while it is still
    // moving.
    if (dragHelper.continueSettling(true)) {
      postInvalidateOnAnimation();
    }
  }

  private boolean horizontal() {
    return (edgeFlags & (ViewDragHelper.EDGE_LEFT | ViewDragHelper.EDGE_RIGHT)) != 0;
  }

  private class DragCallback extends ViewDragHelper.Callback {

    @Override public boolean tryCaptureView(@NonNull View child, int pointerId) {
      return enableGesture && downOnEdge && child == content;
    }

    @Override public int getViewHorizontalDragRange(@NonNull View child) {
      // When both horizontal and vertical flags are set, the horizontal range wins.
      return horizontal() ? getWidth() : 0;
    }

    @Override public int getViewVerticalDragRange(@NonNull View child) {
      return horizontal() ? 0 : getHeight();
    }

    @Override public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
      if ((edgeFlags & ViewDragHelper.EDGE_LEFT) != 0) {
        // Keeps the content between 0 and the full width, so a left-edge drag only moves it
        // rightward.
        return Math.min(getWidth(), Math.max(left, 0));
      }
      if ((edgeFlags & ViewDragHelper.EDGE_RIGHT) != 0) {
        return Math.min(0, Math.max(left, -getWidth()));
      }
      return 0;
    }

    @Override public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
      if ((edgeFlags & ViewDragHelper.EDGE_TOP) != 0) {
        return Math.min(getHeight(), Math.max(top, 0));
      }
      if ((edgeFlags & ViewDragHelper.EDGE_BOTTOM) != 0) {
        return Math.min(0, Math.max(top, -getHeight()));
      }
      return 0;
    }

    @Override public void onViewPositionChanged(@NonNull View changedView, int left, int top,
        int dx, int dy) {
      contentLeft = left;
      contentTop = top;
      // The size > 0 checks stop a layout with zero size from counting offset 0 as fully gone.
      boolean gone = Math.abs(left) >= getWidth() && getWidth() > 0
          || Math.abs(top) >= getHeight() && getHeight() > 0;
      if (gone && activity != null && !activity.isFinishing()) {
        activity.finish();
        // Turns off the close animation, because the content is already off-screen.
        activity.overridePendingTransition(0, 0);
      }
    }

    @Override public void onViewReleased(@NonNull View child, float xvel, float yvel) {
      int finalLeft = 0;
      int finalTop = 0;
      // A fling toward the exit wins at any distance. With EDGE_LEFT, any positive xvel slides the
      // content out.
      if ((edgeFlags & ViewDragHelper.EDGE_LEFT) != 0
          && (xvel > 0 || contentLeft > getWidth() * FINISH_FRACTION)) {
        finalLeft = getWidth();
      } else if ((edgeFlags & ViewDragHelper.EDGE_RIGHT) != 0
          && (xvel < 0 || -contentLeft > getWidth() * FINISH_FRACTION)) {
        finalLeft = -getWidth();
      } else if ((edgeFlags & ViewDragHelper.EDGE_TOP) != 0
          && (yvel > 0 || contentTop > getHeight() * FINISH_FRACTION)) {
        finalTop = getHeight();
      } else if ((edgeFlags & ViewDragHelper.EDGE_BOTTOM) != 0
          && (yvel < 0 || -contentTop > getHeight() * FINISH_FRACTION)) {
        finalTop = -getHeight();
      }
      // Final position (0, 0) slides the content back into place.
      dragHelper.settleCapturedViewAt(finalLeft, finalTop);
      invalidate();
    }
  }
}
