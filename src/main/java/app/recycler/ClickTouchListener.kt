package app.recycler

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A tap on a row of a list: the row's view and its adapter position.
 */
fun interface OnItemClickListener {
    fun onItemClick(view: View, position: Int)
}

/**
 * Turns single taps on a list's rows into [onItemClick] calls (by default to [listener]); the tap
 * is consumed, so the row's own views do not also get it.
 */
open class ClickTouchListener(
    recyclerView: RecyclerView,
    private val listener: OnItemClickListener? = null
) : RecyclerView.SimpleOnItemTouchListener() {

    private val gestureDetector = GestureDetector(
        recyclerView.context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean = true
        }
    )

    open fun onItemClick(view: View, position: Int) {
        listener?.onItemClick(view, position)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y) ?: return false
        if (gestureDetector.onTouchEvent(e)) {
            onItemClick(child, rv.getChildAdapterPosition(child))
            return true
        }
        return false
    }
}
