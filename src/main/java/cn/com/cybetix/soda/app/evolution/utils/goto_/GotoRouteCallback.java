/*
 * Routing step that receives a GotoRoute along with the next callback.
 */
package cn.com.cybetix.soda.app.evolution.utils.goto_;

import cn.com.cybetix.soda.app.evolution.entity.GotoRoute;

public interface GotoRouteCallback {

    void route(GotoRoute gotoRoute, GotoRouteCallback next);
}
