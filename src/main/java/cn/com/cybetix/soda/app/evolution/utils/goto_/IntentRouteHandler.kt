/*
 * Tries to resolve a route into an Android intent and start it. It rebuilds the route as a goto
 * action with a parsed payload and asks the action router for a matching intent. If no intent is
 * found, or anything throws, the route goes to the next handler instead.
 */
package cn.com.cybetix.soda.app.evolution.utils.goto_

import android.content.Context

import cn.com.cybetix.soda.app.evolution.entity.GotoAction
import cn.com.cybetix.soda.app.evolution.entity.GotoActionPayload
import cn.com.cybetix.soda.app.evolution.entity.GotoRoute

import cn.com.cybetix.soda.app.gson.GsonProvider

import app.account.GotoActionRouter

class IntentRouteHandler(private val context: Context) : GotoRouteCallback {
    override fun route(gotoRoute: GotoRoute, next: GotoRouteCallback) {
        try {
            val gson = GsonProvider.createBaseBuilder().create()
            val gotoAction = GotoAction(
                encode = GotoAction.Encode(
                    destination = gotoRoute.destination,
                    type = gotoRoute.type.toString(),
                    payload = GotoActionPayload(
                        encode = gson.fromJson(
                            gotoRoute.payload,
                            GotoActionPayload.Encode::class.java,
                        )
                    )
                )
            )
            val intent = GotoActionRouter.resolveIntent(
                gotoAction = gotoAction,
                context = context
            )
            if (intent != null) {
                context.startActivity(intent)
            } else {
                // When no intent matches, the route moves on to the action handler that follows.
                next.route(gotoRoute, next)
            }
        } catch (e: Exception) {
            next.route(gotoRoute, next)
        }
    }
}
