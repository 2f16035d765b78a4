package cn.com.cybetix.soda.app.evolution.utils.goto_

import cn.com.cybetix.soda.app.evolution.entity.GotoRoute

class HandlerChain : GotoRouteCallback {
    private val handlers = arrayListOf<GotoRouteCallback>()
    private var index = 0

    // Hands the route to the next handler, passing this chain along so the handler can continue it.
    override fun route(gotoRoute: GotoRoute, next: GotoRouteCallback) {
        if (index == handlers.size) return
        val handler = handlers[index++]
        handler.route(gotoRoute, this)
    }

    fun addHandler(handler: GotoRouteCallback) {
        handlers += handler
    }
}
