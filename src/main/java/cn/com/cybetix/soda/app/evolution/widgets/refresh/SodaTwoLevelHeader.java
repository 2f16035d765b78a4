/*
 * Refresh header that extends the library's two-level header. After the base setup it shifts the
 * wrapped inner header up by one header height.
 */
package cn.com.cybetix.soda.app.evolution.widgets.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.TwoLevelHeader;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

public class SodaTwoLevelHeader extends TwoLevelHeader {
    public SodaTwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 将内部头部视图上移 headerHeight
    @Override
    public void onInitialized(RefreshKernel kernel, int headerHeight, int extendHeight) {
        // The base initialization runs first, and only then is the margin adjusted.
        super.onInitialized(kernel, headerHeight, extendHeight);
        try {
            RefreshComponent topHeader = this.mRefreshHeader;
            MarginLayoutParams layoutParams = (MarginLayoutParams) topHeader.getView().getLayoutParams();
            // The margin is the negative of headerHeight. For a headerHeight of 120, topMargin
            // becomes -120, placing the inner header one header height higher.
            layoutParams.topMargin = -headerHeight;
            topHeader.getView().setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
