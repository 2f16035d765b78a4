/*
 * A data class with a type, an optional user and an update flag. Only searchText is mutable and
 * defaults to null.
 */
package app.relation

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

data class RelationEntityWrapper(
    val type: Int,
    val userInfo: UserInfo?,
    val isUpdate: Boolean,
    var searchText: String? = null
) {
    companion object
}
