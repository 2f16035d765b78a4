package cn.com.cybetix.soda.app.evolution.utils.goto_

import android.content.Context

import cn.com.cybetix.soda.app.evolution.entity.GotoRoute

object GotoDispatcher {
    // Handlers are tried in order; each one passes the route on when it does not handle it.
    fun dispatch(context: Context, gotoRoute: GotoRoute) {
        HandlerChain().apply {
            addHandler(BrowserRouteHandler(context))
            addHandler(DownloadRouteHandler(context))
            addHandler(IntentRouteHandler(context))
            addHandler(ActionRouteHandler(context))
            route(gotoRoute, this)
        }
    }
}
