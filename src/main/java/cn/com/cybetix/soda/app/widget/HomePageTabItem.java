/*
 * A bare View that carries a tab index, icon and title in package-private fields and adds no
 * drawing or layout of its own; because the class is final, only code in this package can read or
 * set these fields.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public final class HomePageTabItem extends View {
    int tabIndex;
    Drawable icon;
    CharSequence title;

    public HomePageTabItem(Context context) {
        this(context, null);
    }

    public HomePageTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
