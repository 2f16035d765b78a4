package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The app's tab strip. Screens use it as a TabLayout: tabs, their custom views, selection
 * listeners and the link to a ViewPager.
 */
public class SDTabLayout extends TabLayout {
    public SDTabLayout(Context context) {
        super(context);
    }

    public SDTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
