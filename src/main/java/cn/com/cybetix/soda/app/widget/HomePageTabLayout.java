package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The main screen's bottom tab bar: a TabLayout whose tabs carry the custom views MainActivity
 * builds (HomeTabView).
 */
public class HomePageTabLayout extends TabLayout {

    public HomePageTabLayout(Context context) {
        super(context);
    }

    public HomePageTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
