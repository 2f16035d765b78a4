package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.RelationResponse
import cn.com.cybetix.soda.framework.network.ApiClient
import hb.l_2
import app.api2.AccountApi

class RelationMapper(private val userInfo: UserInfo) : (RelationResponse) -> l_2<*> {
    /**
     * Replaces the incoming RelationResponse with a new relation-status request keyed by the
     * profile's user id.
     */
    fun apply(t: RelationResponse): l_2<*> {
        return ApiClient.createApi(AccountApi::class.java)
            .getRelationStatus(userInfo.id)
    }

    override fun invoke(t: RelationResponse): l_2<*> {
        return apply(t)
    }
}
