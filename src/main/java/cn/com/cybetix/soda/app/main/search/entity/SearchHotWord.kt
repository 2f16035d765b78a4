package cn.com.cybetix.soda.app.main.search.entity

import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

/**
 * One hot search word: the text shown on its tag and where tapping it leads.
 */
class SearchHotWord(
    val name: String?,
    val gotoAction: RouteActionBean?
) : RawEntity
