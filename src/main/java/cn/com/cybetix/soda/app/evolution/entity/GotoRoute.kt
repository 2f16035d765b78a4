/*
 * Plain route record that pairs a destination and a string payload with an integer type.
 */
package cn.com.cybetix.soda.app.evolution.entity

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

data class GotoRoute(
    val destination: String?,
    val type: Int,
    val payload: String?
) : RawEntity
