package cn.com.cybetix.soda.app.evolution.widgets.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SmartLoadMoreRefreshLayout extends SmartRefreshLayout {
    public SmartLoadMoreRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Public read access to the inherited field mEnableLoadMore; this class never writes it.
     */
    public boolean isLoadMoreEnabled() {
        return mEnableLoadMore;
    }
}
