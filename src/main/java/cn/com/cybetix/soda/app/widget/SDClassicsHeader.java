package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The app's classic pull-down header (arrow, title and progress), as SmartRefreshLayout's
 * ClassicsHeader draws it.
 */
public class SDClassicsHeader extends ClassicsHeader {

    public SDClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
