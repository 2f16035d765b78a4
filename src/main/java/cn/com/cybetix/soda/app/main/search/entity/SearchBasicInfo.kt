package cn.com.cybetix.soda.app.main.search.entity

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

/**
 * What the search home page shows before any input: the hint for the search box and the hot words.
 */
class SearchBasicInfo(
    val searchHint: SearchHint?,
    val hotWords: List<SearchHotWord>?
) : RawEntity
