package cn.com.cybetix.soda.app.evolution.widgets.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The refresh layout around the horizontal theme lists of the profile cards (profile_theme_list_item).
 * The callers use only what SmartRefreshLayout has: load-more switch and listener, finishLoadMore, state.
 */
public class SmartRefreshHorizontal extends SmartRefreshLayout {
    public SmartRefreshHorizontal(Context context) {
        super(context);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
