package y5

/**
 * Title row of a section on the search home page, such as "热门搜索".
 */
data class SectionTitleItem(val title: String)
