package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * The app's classic load-more footer (arrow, title and progress), as SmartRefreshLayout's
 * ClassicsFooter draws it.
 */
public class SDClassicsFooter extends ClassicsFooter {

    public SDClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
