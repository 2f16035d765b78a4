/*
 * Sends a report-and-block call for a user. The optional report is serialized to pretty-printed
 * JSON, or null when absent, and isByUserId becomes the flag 1 or null.
 */
package app.account

import app.api2.AccountApi
import cn.com.cybetix.soda.app.entity.request.ReportRequest
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.framework.network.ApiClient
import io.reactivex.Observable

fun reportAndBlock2(userId: Long, request: ReportRequest?, isByUserId: Boolean): Observable<Any> {
    val payload = if (request != null) {
        GsonProvider.getPrettyGson().toJson(request)
    } else null

    return ApiClient.createApi(AccountApi::class.java)
        .reportAndBlock(userId, payload, if (isByUserId) 1 else null)
}
