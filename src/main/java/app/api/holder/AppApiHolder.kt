/*
 * Keeps a single shared AppApiHolder, created on first request, whose getService hands out the
 * GeneralApi popInfo observable.
 */
package app.api.holder

import app.api2.GeneralApi
import io.reactivex.Observable

/**
 * app API 合集
 */
class AppApiHolder(private val api: GeneralApi) {

    fun getService(): Observable<*> {
        return api.popInfo
    }

    companion object {
        @Volatile private var instance: AppApiHolder? = null

        /**
         * Uses double-checked locking, so later calls return the first instance and ignore the api
         * they pass.
         */
        fun getOrCreate(api: GeneralApi): AppApiHolder {
            return instance ?: synchronized(this) {
                instance ?: AppApiHolder(api).also { instance = it }
            }
        }
    }
}
