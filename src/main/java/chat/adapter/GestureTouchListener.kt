/*
 * Turns touches on a list into per-view tap and long-press callbacks without ever taking the touch
 * stream from the list. Each event goes to one lazily built gesture detector, and the handler has
 * the current list bound to it first. On a tap or long press, the handler finds the row under the
 * finger and walks that row's view tree depth first. It offers the gesture to shown views whose
 * screen bounds contain the touch. When the detector leaves an up event unconsumed, reset may turn
 * a shown press into a tap and then clears the per-gesture state. Subclasses supply the two
 * callbacks.
 */
package chat.adapter

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView

abstract class GestureTouchListener : RecyclerView.OnItemTouchListener {

    /**
     * Created on first touch; it keeps a reference to this listener so that the companion's
     * dispatch helpers can call the abstract callbacks.
     */
    private val gestureHandler by lazy { GestureHandler(this) }

    /**
     * Built from the context of the first list that sends an event and reused afterwards, so the
     * detector's timing state carries across the events of a gesture.
     */
    private var gestureDetector: GestureDetectorCompat? = null

    /**
     * Always returns false, so the list keeps its own scrolling and child clicks while gestures
     * are only observed here.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        (gestureDetector?.takeIf { it != null }
                ?: GestureDetectorCompat(rv.context, gestureHandler)
                .also {
                    gestureDetector = it
                }).apply {
            // The handler drops its list reference after each dispatch and in reset, so it is
            // bound again before every event.
            gestureHandler.setRecyclerView(rv)
            // A tap's up is consumed when onSingleTapUp returns true; an up that ends a scroll,
            // fling or long press stays unconsumed and goes to reset, so the next gesture starts
            // clean.
            if (!this.onTouchEvent(e) && e.actionMasked == MotionEvent.ACTION_UP) {
                gestureHandler.reset(e)
            }
        }

        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    /**
     * Follows the intercept path: it uses the same shared detector and binds the list before
     * feeding the event.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        (gestureDetector?.takeIf { it != null }
                ?: GestureDetectorCompat(rv.context, gestureHandler)
                .also {
                    gestureDetector = it
                }).apply {
            gestureHandler.setRecyclerView(rv)
            this?.onTouchEvent(e)
        }
    }

    /**
     * Called for the first shown view that contains the touch, with a group's descendants searched
     * before the group; there is no return value, so that first match ends the search.
     */
    abstract fun onItemLongPress(viewHolder: RecyclerView.ViewHolder, targetView: View, e: MotionEvent)

    /**
     * @return true 消费事件，不再传递给下一个 View
     */
    abstract fun onItemTap(viewHolder: RecyclerView.ViewHolder, targetView: View, e: MotionEvent): Boolean

    /**
     * Receives the detector callbacks; the fields set in onDown and onShowPress are read and
     * cleared in reset.
     */
    private class GestureHandler(private val owner: GestureTouchListener) : GestureDetector.SimpleOnGestureListener() {

        companion object {
            /**
             * Offers the tap to one view if it is shown and the touch lies inside its screen
             * bounds; the result is the subclass's consume flag, otherwise false.
             */
            private fun dispatchTapToView(
                viewHolder: RecyclerView.ViewHolder,
                children: View,
                e: MotionEvent,
                owner: GestureTouchListener
            ): Boolean {
                return children.takeIf {
                    it.isShown
                }?.let { child ->
                    if (child.isTouchInside(e)) {
                        return owner.onItemTap(viewHolder, children, e)
                    }
                    false
                } ?: false
            }

            /**
             * @param owner [RecyclerView.OnItemTouchListener]
             */
            private fun dispatchTapToGroup(
                viewHolder: RecyclerView.ViewHolder,
                container: ViewGroup,
                e: MotionEvent,
                owner: GestureTouchListener
            ): Boolean {
                if (!container.isShown) {
                    return false
                }

                // Children are tried in index order. A child group is searched recursively and
                // offered itself after its descendants, so the deepest matching view gets the tap
                // first. A false from onItemTap lets the walk go on to later siblings and then to
                // the parents. With no children, 0..-1 is empty.
                for (index in 0..container.childCount - 1) {
                    val child = container.getChildAt(index)
                    if (child != null) {
                        if (child is ViewGroup) {
                            if (dispatchTapToGroup(viewHolder, child, e, owner)) {
                                return true
                            }
                        }

                        // The !is check keeps a child group from being offered twice, because the
                        // recursion above has already offered it last.
                        if (child !is ViewGroup && dispatchTapToView(viewHolder, child, e, owner)) {
                            return true
                        }
                    }
                }

                // Reached only when no descendant consumed the tap.
                return dispatchTapToView(viewHolder, container, e, owner)
            }

            /**
             * Works like the tap case, but the first shown view that contains the touch gets the
             * long press and the search stops there whatever the callback does.
             */
            private fun dispatchLongPressToView(
                viewHolder: RecyclerView.ViewHolder,
                children: View,
                e: MotionEvent,
                owner: GestureTouchListener
            ): Boolean {
                return children.takeIf {
                    it.isShown
                }?.let { child ->
                    if (child.isTouchInside(e)) {
                        owner.onItemLongPress(viewHolder, children, e)
                        return true
                    }
                    false
                } ?: false
            }

            /**
             * @param owner [RecyclerView.OnItemTouchListener]
             */
            private fun dispatchLongPressToGroup(
                viewHolder: RecyclerView.ViewHolder,
                container: ViewGroup,
                e: MotionEvent,
                owner: GestureTouchListener
            ): Boolean {
                if (!container.isShown) {
                    return false
                }

                for (index in 0..container.childCount - 1) {
                    val child = container.getChildAt(index)
                    if (child != null) {
                        if (child is ViewGroup) {
                            if (dispatchLongPressToGroup(viewHolder, child, e, owner)) {
                                return true
                            }
                        }

                        // Unlike the tap walk, groups also reach this call: a child group whose
                        // subtree had no match is offered itself afterwards.
                        if (dispatchLongPressToView(viewHolder, child, e, owner)) {
                            return true
                        }
                    }
                }
                // The container passed in is never offered itself, so when a row's root is a
                // group, only views inside it can receive the long press.
                return false
            }

            /**
             * Hit test in screen coordinates, with both edges included. Example: an on-screen
             * origin x of 100 and a width of 50 accept rawX from 100 to 150, and reject 150.5.
             */
            private fun View.isTouchInside(event: MotionEvent): Boolean {
                return takeIf {
                    it.isShown
                }?.let { view ->
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    if (event.rawX < location[0] || event.rawX > location[0] + view.width) {
                        return false
                    }
                    if (event.rawY < location[1] || event.rawY > location[1] + view.height) {
                        return false
                    }
                    true
                } ?: false
            }

            /**
             * A group row is searched as a tree, a plain-view row is offered directly, and a
             * hidden row yields false.
             */
            @JvmStatic
            private fun dispatchLongPressToItem(
                viewHolder: RecyclerView.ViewHolder,
                e: MotionEvent,
                owner: GestureTouchListener
            ): Boolean {
                return viewHolder.itemView
                        .takeUnless { !it.isShown }
                        ?.let { item ->
                            when (item) {
                                is ViewGroup -> {
                                    dispatchLongPressToGroup(viewHolder, item, e, owner)
                                }
                                else -> {
                                    dispatchLongPressToView(viewHolder, item, e, owner)
                                }
                            }
                        } ?: false
            }

            /**
             * Same entry as for the long press; a group row ends up offering its root last.
             */
            @JvmStatic
            private fun dispatchTapToItem(
                viewHolder: RecyclerView.ViewHolder,
                e: MotionEvent,
                owner: GestureTouchListener
            ): Boolean {
                return viewHolder.itemView
                        .takeUnless {
                            !it.isShown
                        }?.let { item ->
                    when (item) {
                        is ViewGroup -> {
                            dispatchTapToGroup(viewHolder, item, e, owner)
                        }
                        else -> {
                            dispatchTapToView(viewHolder, item, e, owner)
                        }
                    }
                } ?: false
            }

        }

        /**
         * Time at which onShowPress fired. A value of 0 makes the 200 ms check in reset fail.
         */
        private var pressTime: Long = 0L
        private var isDown = false
        private var recyclerView: RecyclerView? = null
        /**
         * Row found under the finger on down; reset clears only its pressed state.
         */
        private var pressedView: View? = null
        /**
         * Set when a press was shown while a row lay under the finger; reset requires it before it
         * treats a release as a tap.
         */
        private var showPressed = false

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val view = recyclerView
            // A null list also takes this branch, since null differs from the idle state. A tap
            // made while the list scrolls is dropped but still reported as consumed.
            if (view?.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView = null
                return true
            }
            // Picks the row with list-local coordinates; the hit tests inside the row use raw
            // screen coordinates.
            val child = view.findChildViewUnder(e.x, e.y)
            if (child != null) {
                child.let {
                    view.getChildViewHolder(it)
                }?.let { viewHolder ->
                    dispatchTapToItem(viewHolder, e, owner)
                }
            }
            // Cleared so that a stale list is not reused; the next event binds it again.
            recyclerView = null
            return true
        }

        /**
         * Returning false here and for a fling leaves those events unconsumed, so the up that ends
         * them leads to reset.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return false
        }

        /**
         * Returns false, so the down is not reported as consumed; it only records the row under
         * the finger.
         */
        override fun onDown(e: MotionEvent): Boolean {
            isDown = true
            val view = recyclerView
            val child = view?.findChildViewUnder(e.x, e.y)
            pressedView = child
            return false
        }

        override fun onShowPress(e: MotionEvent) {
            // Starts the 200 ms window that reset checks.
            pressTime = System.currentTimeMillis()
            if (isDown && pressedView != null) {
                showPressed = true
            }
        }

        /**
         * Uses the same idle check as taps, so a long press made while the list scrolls is
         * dropped.
         */
        override fun onLongPress(e: MotionEvent) {
            val view = recyclerView
            if (view?.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView = null
                return
            }
            view.findChildViewUnder(e.x, e.y)?.let {
                view.getChildViewHolder(it)
            }?.let { viewHolder ->
                dispatchLongPressToItem(viewHolder, e, owner)
            }
            recyclerView = null
        }

        fun setRecyclerView(view: RecyclerView) {
            recyclerView = view
        }

        fun reset(e: MotionEvent) {
            // A shown press released within 200 ms while the list is idle counts as a tap
            recyclerView?.takeIf {
                it.scrollState == RecyclerView.SCROLL_STATE_IDLE
                        && System.currentTimeMillis() - pressTime < 200
            }?.let { _ ->
                if (showPressed) {
                    onSingleTapUp(e)
                    // After the tap is replayed, the pressed state on the row found at down is
                    // cleared.
                    pressedView?.isPressed = false
                }
            }
            // Per-gesture state is cleared whether or not a tap was replayed, so the next down
            // starts from zero.
            recyclerView = null
            isDown = false
            showPressed = false
            pressTime = 0L
        }

    }

}
