/*
 * Builds an API-context session provider. The GeneralApi service is created once through ApiClient
 * on first use, and each createAdapter call passes it to AppApiHolder.getOrCreate.
 */
package app.text2

import android.content.Context
import app.api.context.ApiContext
import app.api.holder.AppApiHolder
import app.api2.GeneralApi
import cn.com.cybetix.soda.framework.network.ApiClient

object ApiHolder {

    /**
     * lazy() runs SodaApiLoader at most once under synchronization, so every session shares one
     * GeneralApi instance.
     */
    private val sodaApiLazy = lazy(SodaApiLoader)

    private val sodaAPI: GeneralApi
        get() = sodaApiLazy.value

    fun createAdapter(context: Context): ApiContext.Provider.Session {
        val appApiHolder = AppApiHolder.getOrCreate(
            api = sodaAPI,
        )
        return ApiContext.Provider.Session(
            apiHolder = appApiHolder,
        )
    }

    /**
     * Creates the API service on first access
     */
    private object SodaApiLoader : () -> GeneralApi {

        override fun invoke(): GeneralApi =
            ApiClient.createApi(GeneralApi::class.java)
    }
}
