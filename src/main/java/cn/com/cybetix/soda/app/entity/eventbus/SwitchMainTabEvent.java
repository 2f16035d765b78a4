/*
 * Mutable event naming a target tab, with an optional route payload that either the two-argument
 * constructor or the setter supplies.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

import cn.com.cybetix.soda.app.entity.route.RoutePayloadBean;

public class SwitchMainTabEvent {

    private String tabName;
    /**
     * Stays null when the one-argument constructor is used and no setter call follows.
     */
    private RoutePayloadBean payloadBean;

    public SwitchMainTabEvent(String tabName) {
        this.tabName = tabName;
    }

    public SwitchMainTabEvent(String tabName, RoutePayloadBean payloadBean) {
        this.tabName = tabName;
        this.payloadBean = payloadBean;
    }

    public RoutePayloadBean getPayloadBean() {
        return payloadBean;
    }

    public String getTabName() {
        // Maps null to the empty string, so callers can compare or switch on the name without a
        // null check.
        return tabName == null ? "" : tabName;
    }

    public void setPayloadBean(RoutePayloadBean payloadBean) {
        this.payloadBean = payloadBean;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

}
