/*
 * flatMap-style function from a RelationResponse to a new Observable. Whatever the response holds,
 * it requests the relation status for the id of the captured user from AccountApi.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.RelationResponse
import cn.com.cybetix.soda.framework.network.ApiClient
import io.reactivex.ObservableSource
import app.api2.AccountApi

class RelationMapper(private val userInfo: UserInfo) : (RelationResponse) -> ObservableSource<*> {
    /**
     * A new API instance is created on each call, and the id comes from the constructor's userInfo
     * rather than from t.
     */
    fun apply(t: RelationResponse): ObservableSource<*> {
        return ApiClient.createApi(AccountApi::class.java)
            .getRelationStatus(userInfo.id)
    }

    override fun invoke(t: RelationResponse): ObservableSource<*> {
        return apply(t)
    }
}
