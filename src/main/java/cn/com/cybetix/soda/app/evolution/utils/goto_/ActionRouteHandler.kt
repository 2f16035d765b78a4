/*
 * Final step of the route chain: turns the route's payload, type and destination into an action
 * bean for the app navigator.
 */
package cn.com.cybetix.soda.app.evolution.utils.goto_

import android.content.Context

import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.app.evolution.entity.GotoRoute
import cn.com.cybetix.soda.app.utils.RouteNavigator

class ActionRouteHandler(private val context: Context) : GotoRouteCallback {
    /**
     * It never calls next, so the chain always ends here. The remaining bean fields stay null.
     */
    override fun route(gotoRoute: GotoRoute, next: GotoRouteCallback) {
        val bean = RouteActionBean(
            gotoRoute.payload,
            gotoRoute.type,
            gotoRoute.destination,
            null,
            null,
            null,
            null,
        )
        RouteNavigator.navigate(context, bean)
    }
}
