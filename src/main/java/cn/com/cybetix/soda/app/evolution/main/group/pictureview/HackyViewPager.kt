/*
 * ViewPager that follows a downward drag and turns a long one into a dismiss signal. On down it
 * records the raw touch point and its current translation, and on a move more than 50 px down it
 * shifts itself by the drag distance. On up it snaps back, and after a drag of more than 500 px it
 * posts EditEvent(true) to EventHub, which PictureViewActivity turns into a back press.
 */
package cn.com.cybetix.soda.app.evolution.main.group.pictureview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import edit.EditEvent
import app.events.EventHub

class HackyViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {
    lateinit var onMobileBackListener:()->Unit
    private var downX = 0f
    private var downY = 0f
    private var startTranslationX =0f
    private var startTranslationY =0f

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action){
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used because this view moves during the drag, and
                // view-relative coordinates would shift with it.
                downX = ev.rawX
                downY = ev.rawY
                startTranslationY = translationY
                startTranslationX = translationX
            }
            MotionEvent.ACTION_MOVE -> {
                val x = ev.rawX
                val y = ev.rawY
                val dx = x - downX
                val dy = y - downY
                // Thresholds are raw pixels, not dp, so the physical distance depends on screen
                // density. Moves of 50 px or less fall through to normal ViewPager interception,
                // so horizontal paging still works.
                if (dy > 50) {
                    translationY = startTranslationY + dy
                    //不传递给子view
                    return false
                }
            }
            MotionEvent.ACTION_UP -> {
                val x = ev.rawX
                val y = ev.rawY
                val dx = x - downX
                val dy = y - downY
                // Translation is restored on every release, so the pager always snaps back. A
                // release more than 500 px below the down point additionally posts the dismiss
                // event.
                translationY = startTranslationY
                translationX = startTranslationX
                if (dy > 500) {
                    translationY = startTranslationY
                    EventHub.post(EditEvent(true))
                }
            }
        }
        // An IllegalArgumentException from the base interception is swallowed and treated as not
        // intercepting.
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
