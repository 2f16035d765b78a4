/*
 * ViewPager whose swiping can be switched off with setScroll. When it is disabled, it never
 * intercepts touches, so children still get them, and it consumes touches on itself without
 * paging. An IllegalArgumentException while intercepting, or any exception in onTouchEvent, is
 * reported as not handled.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    private boolean scrollEnabled = true;

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (scrollEnabled) {
                return super.onInterceptTouchEvent(ev);
            }
        } catch (IllegalArgumentException exception) {
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled){
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        }else {
            return true;
        }
    }

    public void setScroll(boolean canScroll){
        this.scrollEnabled = canScroll;
    }
}
