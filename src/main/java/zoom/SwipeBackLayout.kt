/*
 * Lets a user pinch a view to zoom a snapshot of it. The Builder collects the options, and attach
 * installs a SwipeBackLayout as the target's touch listener. onTouch passes events to the target
 * until a second finger lands. start then draws the target into an ImageView, adds that copy to
 * the window's decor view and hides the target. move rescales the copy on each two-finger move
 * and, when drag is enabled, shifts it. end brings the copy back to the target's place, removes it
 * and shows the target again. overlay is the shared state: it is non-null from start until end
 * begins.
 */
package zoom

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.hypot
import kotlin.math.max

/**
 * Told when a pinch on the target starts and when the zoomed copy has gone back.
 */
interface SwipeListener {
    /**
     * Called at the end of start, once the copy is on screen and the target is hidden, before any
     * scaling.
     */
    fun onZoomStart(view: View)
    /**
     * Called once the copy is removed, the target is visible again and, when immersive, the saved
     * system UI flags are restored. With animation, this runs after the animation ends.
     */
    fun onZoomEnd(view: View)
}

/**
 * Pinch-to-zoom for a view of an activity. While two fingers are down on the target, a copy of it
 * is drawn over the window and follows the pinch (scale) and, when drag is enabled, the fingers'
 * midpoint. When the fingers lift, the copy goes back to the target's place (animated when asked)
 * and is removed. Single-finger touches still reach the target.
 */
class SwipeBackLayout private constructor(
    private val activity: Activity,
    private val target: View,
    private val animated: Boolean,
    private val immersive: Boolean,
    private val dragEnabled: Boolean,
    private val restoreEnabled: Boolean,
    private val interpolator: Interpolator?,
    private val listener: SwipeListener?,
    val tag: Any?
) : View.OnTouchListener {

    class Builder(private val activity: Activity) {
        private var target: View? = null
        private var animated = true
        private var immersive = false
        private var dragEnabled = true
        private var restoreEnabled = true
        private var interpolator: Interpolator? = null
        private var listener: SwipeListener? = null
        private var tag: Any? = null

        fun setTarget(view: View) = apply { target = view }
        fun setAnimated(animated: Boolean) = apply { this.animated = animated }
        fun setImmersive(immersive: Boolean) = apply { this.immersive = immersive }
        fun setDragEnabled(enabled: Boolean) = apply { dragEnabled = enabled }
        fun setRestoreEnabled(enabled: Boolean) = apply { restoreEnabled = enabled }
        fun setInterpolator(interpolator: Interpolator) = apply { this.interpolator = interpolator }
        fun setListener(listener: SwipeListener) = apply { this.listener = listener }
        fun setTag(tag: Any?) = apply { this.tag = tag }

        /**
         * Starts watching the target for pinches. Without a target nothing happens.
         */
        fun attach() {
            // Each attach builds a new instance. setOnTouchListener replaces any touch listener
            // the view already had, so only the last attach on a view takes effect.
            val view = target ?: return
            view.setOnTouchListener(
                SwipeBackLayout(
                    activity, view, animated, immersive, dragEnabled, restoreEnabled,
                    interpolator, listener, tag
                )
            )
        }
    }

    /**
     * While this is non-null, onTouch stops forwarding events to the target and treats the gesture
     * as a zoom.
     */
    private var overlay: ImageView? = null
    /**
     * Finger spacing and screen-space midpoint at the moment the zoom began. move measures both
     * scale and drag against these.
     */
    private var startDistance = 0f
    private val startMid = PointF()
    /**
     * The target's top-left in window coordinates, taken in start. It is used both to place the
     * copy and as the point the copy returns to.
     */
    private val origin = IntArray(2)
    /**
     * System UI flags that were in force before an immersive zoom, restored in end.
     */
    private var savedUiVisibility = 0

    /**
     * A touch listener that returns true stops the view's own onTouchEvent from running, so it is
     * called here by hand while no zoom runs. Returning true for every event also keeps the rest
     * of the gesture, including second-finger events, arriving here.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (overlay == null) {
            // Taps and single-finger gestures keep their normal handling.
            v.onTouchEvent(event)
        }
        when (event.actionMasked) {
            // pointerCount includes the finger going down, so 2 means a second finger has just
            // landed; a third finger is ignored. A target with no size yet is also skipped, since
            // a bitmap can't be created with zero width or height.
            MotionEvent.ACTION_POINTER_DOWN ->
                if (event.pointerCount == 2 && overlay == null && v.width > 0 && v.height > 0) start(event)
            MotionEvent.ACTION_MOVE -> overlay?.let { if (event.pointerCount >= 2) move(it, event) }
            // pointerCount still includes the finger being lifted. A count of 2 means one finger
            // remains, so the zoom ends; lifting one of three fingers keeps the zoom going.
            MotionEvent.ACTION_POINTER_UP ->
                if (event.pointerCount <= 2) end()
            // end returns at once when no zoom is running, so the UP of a plain tap does nothing
            // here.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> end()
        }
        return true
    }

    private fun start(event: MotionEvent) {
        // A snapshot of the target as drawn right now. The copy shows this picture and does not
        // follow later changes to the target.
        val bitmap = Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888)
        target.draw(Canvas(bitmap))
        target.getLocationInWindow(origin)
        val copy = ImageView(activity).apply {
            setImageBitmap(bitmap)
            layoutParams = FrameLayout.LayoutParams(target.width, target.height)
            x = origin[0].toFloat()
            y = origin[1].toFloat()
        }
        // The copy is added to the decor view so it draws above the rest of the window. Its x and
        // y are the window coordinates from getLocationInWindow.
        val decor = activity.window.decorView as ViewGroup
        decor.addView(copy)
        overlay = copy
        // Stops scrolling parents from taking over the pinch as a scroll.
        target.parent?.requestDisallowInterceptTouchEvent(true)
        // The target has already seen the first finger's DOWN. This synthetic CANCEL drops any
        // press or long-press that DOWN started. obtain makes a new event, so it is recycled here.
        val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
        target.onTouchEvent(cancel)
        cancel.recycle()
        // INVISIBLE rather than GONE, so the target keeps its space and the layout doesn't shift
        // under the copy.
        target.visibility = View.INVISIBLE
        if (immersive) {
            savedUiVisibility = decor.systemUiVisibility
            @Suppress("DEPRECATION")
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
        }
        startDistance = distance(event)
        midpoint(event, startMid)
        listener?.onZoomStart(target)
    }

    private fun move(copy: ImageView, event: MotionEvent) {
        // The copy never shrinks below the target's own size.
        val scale = if (startDistance > 0) max(1f, distance(event) / startDistance) else 1f
        copy.scaleX = scale
        copy.scaleY = scale
        // The copy moves by as much as the finger midpoint has moved on screen. Example: a
        // midpoint going from (500, 800) to (540, 760) puts the copy 40 px right of and 40 px
        // above origin. Scaling pivots on the copy's centre by default.
        if (dragEnabled) {
            val mid = PointF()
            midpoint(event, mid)
            copy.x = origin[0] + (mid.x - startMid.x)
            copy.y = origin[1] + (mid.y - startMid.y)
        }
    }

    private fun end() {
        val copy = overlay ?: return
        // Cleared before the animation runs, so later events of the same gesture go through to the
        // target again and a second call to end returns at once.
        overlay = null
        val decor = activity.window.decorView as ViewGroup
        val finish = Runnable {
            decor.removeView(copy)
            target.visibility = View.VISIBLE
            if (immersive) {
                @Suppress("DEPRECATION")
                decor.systemUiVisibility = savedUiVisibility
            }
            listener?.onZoomEnd(target)
        }
        // If either animation or restore is off, the copy is removed at once from wherever it is.
        if (animated && restoreEnabled) {
            copy.animate()
                .scaleX(1f).scaleY(1f)
                .x(origin[0].toFloat()).y(origin[1].toFloat())
                .setInterpolator(interpolator)
                .withEndAction(finish)
                .start()
        } else {
            finish.run()
        }
    }

    private fun distance(event: MotionEvent): Float =
        hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    private fun midpoint(event: MotionEvent, out: PointF) {
        out.set((event.getRawX(0) + event.getRawX(1)) / 2f, (event.getRawY(0) + event.getRawY(1)) / 2f)
    }
}
