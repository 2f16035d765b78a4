/*
 * Base activity that takes its content view from a ListPageLayout and wires the left and right nav
 * bar views, when present, to overridable hooks. Each click runs the hook first and is then
 * reported to SensorsDataAutoTrackHelper for click tracking.
 */
package cn.com.cybetix.soda.framework.evolution.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listpage.ListPageLayout;
import navbar.NavBarHolder;
import cn.com.cybetix.soda.framework.evolution.log.Logger;

public class BaseListActivity extends BaseActivity {

    /**
     * One instance is created with the activity, so getContentView and initView work on the same
     * layout unless a subclass overrides getNavBar.
     */
    private final ListPageLayout navBar = new ListPageLayout();

    @Override
    public View getContentView() {
        return getNavBar().getContentView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Either nav view may be null, and only the views that exist get a listener.
        NavBarHolder navHolder = getNavBar().getNavBarHolder();
        View vLeft = navHolder.getLeftView();
        if (vLeft != null) {
            vLeft.setOnClickListener(this::onLeftClick);
        }
        View vRight = navHolder.getRightView();
        if (vRight != null) {
            vRight.setOnClickListener(this::onRightClick);
        }
    }

    public void onNavLeftClick() {
        Logger.debug("onNavLeftViewClick");
    }

    public void onNavRightClick() {
        Logger.debug("onNavRightViewClick");
    }

    public ListPageLayout getNavBar() {
        return navBar;
    }
    
    @SensorsDataInstrumented
    private void onLeftClick(View v) {
        // The hook runs before tracking, so if the hook throws, the click is not tracked.
        onNavLeftClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRightClick(View v) {
        onNavRightClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
