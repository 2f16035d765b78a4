/*
 * Event carrying a long id, with the values -1 and 0 named as constants.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

import cn.com.cybetix.soda.app.entity.route.RoutePayloadBean;

public final class RefreshFeedRecommendListEvent {
    public final static int ID_MAY = -1;
    public final static int ID_FORCE = 0;

    public final long id;
    /**
     * Optional route payload; it stays null unless setRoutePayloadBean is called after
     * construction.
     */
    private RoutePayloadBean routePayloadBean;

    public RefreshFeedRecommendListEvent(long id) {
        this.id = id;
    }


    public RoutePayloadBean getRoutePayloadBean() {
        return routePayloadBean;
    }

    public void setRoutePayloadBean(RoutePayloadBean routePayloadBean) {
        this.routePayloadBean = routePayloadBean;
    }
}
