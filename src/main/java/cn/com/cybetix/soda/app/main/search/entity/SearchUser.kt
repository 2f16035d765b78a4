package cn.com.cybetix.soda.app.main.search.entity

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

/**
 * Result of looking a user up by input: uid is the user found, zero or below when there is none.
 */
class SearchUser(
    val uid: Long
) : RawEntity
