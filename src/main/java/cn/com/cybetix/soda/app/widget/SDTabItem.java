/*
 * A View that only carries a tab index, icon and title in package-private fields and adds no
 * drawing or layout of its own; the class is not final and can be extended.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class SDTabItem extends View {
    int tabIndex;
    Drawable icon;
    CharSequence title;

    public SDTabItem(Context context) {
        this(context, null);
    }

    public SDTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
