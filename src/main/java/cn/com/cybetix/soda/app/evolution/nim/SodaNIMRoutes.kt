package cn.com.cybetix.soda.app.evolution.nim

import android.app.Activity
import app.analytics.TrackEvents
import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.utils.RouteNavigator

/**
 * Opens the route action a notification (or the launch intent) carried: a tap on a notification
 * (type 0 or more, the builder's default is -1) is tracked first; the action is a JSON
 * RouteActionBean. Kept beside SodaNIMModel so the IM wrapper itself needs no screens.
 */
fun SodaNIMModel.handleRouteAction(activity: Activity, trackNotificationType: Int, stid: Int, routeAction: String?) {
    if (trackNotificationType >= 0) {
        TrackEvents.trackClickRemoteNotify(trackNotificationType, stid)
    }
    val action = GsonProvider.getGson().fromJson(routeAction, RouteActionBean::class.java) ?: return
    RouteNavigator.navigate(activity, action)
}
