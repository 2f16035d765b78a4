/*
 * Anko async task body that fetches a fixed user profile URL through the NetworkService registered
 * in AppContexts. It logs the response under the soda_request1 tag.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import cn.com.cybetix.soda.async.AsyncReceiver
import cn.com.cybetix.soda.framework.evolution.context.AppContexts
import cn.com.cybetix.soda.framework.evolution.log.Logger
import cn.com.cybetix.soda.framework.evolution.service.network.NetworkService

import org.jetbrains.anko.AnkoAsyncContext

object ProfileRequestHandler : (AnkoAsyncContext<AsyncReceiver>) -> Unit {
    override fun invoke(it: AnkoAsyncContext<AsyncReceiver>) {
        val service = AppContexts.provider.get(NetworkService::class.java)
        // If no NetworkService is registered, service is null. Then no request is made and nothing
        // is logged, and a null response is not logged either.
        val res = service?.get("http://dev.sample.example/app/v1/user/profile/82631")
        res?.let { Logger.log(it, "soda_request1") }
    }
}
