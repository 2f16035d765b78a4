package api

import cn.com.cybetix.soda.app.evolution.upgrade.UpgradeResponse
import io.reactivex.Observable
import retrofit2.http.GET

/** The newest build the server offers (app/upgrade/UpgradeKt.kt). */
interface UpgradeApi {

    @GET("v1/gener/upgrade")
    fun getUpgradeInfo(): Observable<UpgradeResponse>
}
