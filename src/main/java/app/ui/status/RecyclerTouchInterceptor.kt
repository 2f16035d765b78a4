/*
 * Watches a RecyclerView's touches without intercepting any of them, to settle the drag direction.
 * Once the tracked pointer moves past the touch slop from its start point, a mostly vertical move
 * forbids the parent to intercept and a mostly horizontal move allows it again. Down, pointer-down
 * and pointer-up events keep the tracked pointer and its start point current.
 */
package app.ui.status

import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

class RecyclerTouchInterceptor : RecyclerView.OnItemTouchListener {
    private var touchSlop = 0
    private var activePointerId: Int = -1

    private var initialX = 0
    private var initialY = 0
    private var lastX = 0
    private var lastY = 0

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // The slop is looked up lazily from the first RecyclerView seen, since the class has no
        // context at construction.
        touchSlop.takeIf { it == 0 }?.let {
            touchSlop = ViewConfiguration.get(rv.context).scaledTouchSlop
        }
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                // Coordinates are rounded by adding 0.5 and truncating, so 10.6 becomes 11.
                initialX = (e.x + 0.5f).toInt()
                lastX = initialX
                initialY = (e.y + 0.5f).toInt()
                lastY = initialY
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                activePointerId = e.getPointerId(e.actionIndex)
                initialX = (e.getX(e.actionIndex) + 0.5f).toInt()
                lastX = initialX
                initialY = (e.getY(e.actionIndex) + 0.5f).toInt()
                lastY = initialY
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(activePointerId)
                // When this event does not contain the tracked pointer, nothing is decided.
                if (index < 0) {
                    return false
                }

                val x = (e.getX(index) + 0.5f).toInt()
                val y = (e.getY(index) + 0.5f).toInt()

                val vX = x - initialX
                val vY = y - initialY

                val adX = Math.abs(vX)
                val adY = Math.abs(vY)

                when {
                    // With a slop of 8, a move of dx 3 and dy 12 disallows parent interception,
                    // and equal distances change nothing.
                    adY > adX && adY > touchSlop -> {
                        rv.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    adX > adY && adX > touchSlop -> {
                        rv.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = e.actionIndex

                if (e.getPointerId(pointerIndex) == activePointerId) {
                    // When the tracked pointer lifts, tracking moves to another pointer and
                    // restarts from that pointer's position.
                    val newIndex = if (pointerIndex == 0) 1 else 0

                    activePointerId = e.getPointerId(newIndex)
                    initialX = (e.getX(newIndex) + 0.5f).toInt()
                    lastX = initialX
                    initialY = (e.getY(newIndex) + 0.5f).toInt()
                    lastY = initialY
                }
            }
        }

        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }
}
